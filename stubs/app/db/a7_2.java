package app.db;

/**
 * sqlitemagic's generated table objects of the widget module, under the short name the widget store
 * calls: h is the table of the accounts enrolled in the home-screen widget.
 */
public final class a7_2 {
    public static final WidgetEnrolledAccountTable h = WidgetEnrolledAccountTable.INSTANCE;

    private a7_2() {
    }
}
