package app.widget;

import lv.belleto.mobile.R;

/**
 * The sizes of the home-screen widget (R.dimen), under the names that the widget code reads.
 */
public final class DimenRes {
    public static final int cardImageSize = R.dimen.widget_card_image_size;

    private DimenRes() {
    }
}
