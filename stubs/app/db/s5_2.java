package app.db;

/**
 * sqlitemagic's generated DELETE of all the widget's enrolled accounts, under the short name the
 * widget store calls: d() makes it, b() deletes the rows (WidgetEnrollmentCleaner).
 */
public final class s5_2 {
    private final WidgetEnrollmentCleaner cleaner = WidgetEnrollmentCleaner.create();

    public static s5_2 d() {
        return new s5_2();
    }

    public int b() {
        return cleaner.execute();
    }
}
