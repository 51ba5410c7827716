package app.db;

import app.widget3.EnrolledAccountData;

/**
 * sqlitemagic's generated bulk INSERT of the widget's enrolled accounts, under the short name the
 * widget store calls: a(rows) makes it, b() inserts the rows in one transaction (WidgetAccountInsert).
 */
public final class r5_2 {
    private final WidgetAccountInsert insert;

    private r5_2(Iterable<EnrolledAccountData> rows) {
        insert = WidgetAccountInsert.create(rows);
    }

    public static r5_2 a(Iterable<EnrolledAccountData> rows) {
        return new r5_2(rows);
    }

    public boolean b() {
        return insert.insertAll();
    }
}
