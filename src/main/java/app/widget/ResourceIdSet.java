package app.widget;

import lv.belleto.mobile.R;

public final class ResourceIdSet {

    /**
     * Holds the same id as R.array.widget_button_key_selector; renaming or removing that array
     * breaks this.
     */
    public static final int resourceId = R.array.widget_button_key_selector;

}
