package app.widget;

import lv.belleto.mobile.R;

public final class ResourceIdSet {

    /**
     * The widget's tour page's animation (a raw Lottie resource, as the tour's pages play it).
     */
    public static final int resourceId = R.raw.widget_tour;

}
