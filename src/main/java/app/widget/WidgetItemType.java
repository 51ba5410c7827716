package app.widget;

import lv.belleto.mobile.R;

/**
 * The layouts of the home-screen widget (R.layout), under the names that the widget code reads.
 */
public final class WidgetItemType {
    public static final int widget = R.layout.widget;
    public static final int widgetDark = R.layout.widget_dark;
    public static final int widgetInfo = R.layout.widget_info;
    public static final int widgetInfoDark = R.layout.widget_info_dark;
    public static final int listItem = R.layout.widget_list_item;

    private WidgetItemType() {
    }
}
