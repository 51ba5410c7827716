/*
 * Deletes every row of widget_enrolled_account_data, either directly through execute or through
 * call once toSingle hands this object to w_2.x.
 */
package app.db;

import operations.Deletable;

import java.util.concurrent.Callable;

public final class WidgetEnrollmentCleaner implements Deletable, Callable<Integer> {

    public Database database;

    public static WidgetEnrollmentCleaner create() {
        return new WidgetEnrollmentCleaner();
    }

    @Override
    public int execute() {
        Database connection = database != null ? database : Database2.getDefaultDatabase();
        // The where clause "1" is true for every row, so all rows are removed and the deleted
        // count is returned.
        int numAffected = connection.getWritableDatabase().delete("widget_enrolled_account_data", "1", null);
        // Listeners are notified only when at least one row was deleted.
        if (numAffected > 0) {
            connection.notifyTableChange(WidgetTables.WidgetEnrolledAccountTable.INSTANCE);
        }
        return numAffected;
    }

    @Override
    public b40.w_2<Integer> toSingle() {
        return b40.w_2.x(this);
    }

    @Override
    public Integer call() {
        return execute();
    }
}
