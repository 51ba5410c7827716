package app.widget;

import lv.belleto.mobile.R;

/**
 * The texts of the home-screen widget (R.string), under the names that the widget code reads.
 */
public final class WidgetStyle {
    public static final int loggedOutTitle = R.string.widget_logged_out_title;
    public static final int loggedOutSubtitle = R.string.widget_logged_out_subtitle;
    public static final int balanceNotShownTitle = R.string.widget_balance_not_shown;
    public static final int titleRes = R.string.widget_tour_title;
    public static final int textRes = R.string.widget_tour_text;

    private WidgetStyle() {
    }
}
