/*
 * Holds the home-screen widget's view ids as static int constants copied from R.id: header and
 * texts, loading indicator, account list and its empty view, and the card area with its image and
 * type icon.
 */
package app.widget;

import lv.belleto.mobile.R;

/**
 * The ids of the home-screen widget's views (R.id), under the names that the widget code reads.
 */
public final class ColorResources {
    public static final int header = R.id.widget_header;
    public static final int title = R.id.widget_title;
    public static final int subtitle = R.id.widget_subtitle;
    public static final int loadingIndicator = R.id.widget_loading_indicator;
    public static final int accountList = R.id.widget_account_list;
    public static final int emptyView = R.id.widget_empty_view;
    public static final int accountContainer = R.id.widget_account_container;
    public static final int cardArea = R.id.widget_card_area;
    public static final int cardImage = R.id.widget_card_image;
    public static final int cardTypeIcon = R.id.widget_card_type_icon;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private ColorResources() {
    }
}
