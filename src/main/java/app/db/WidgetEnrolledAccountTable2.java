package app.db;

import l1.b_2;
import dbutil.ChangeSet;

public final class WidgetEnrolledAccountTable2 {
    public static void createTable(b_2 db) {
        db.m();
        try {
            if (Database2.debug) {
                DbLog.debug("Creating tables");
            }
            // Errors are logged only when Database2.debug is set and are then rethrown, so the
            // caller learns of a failed create.
            db.y("CREATE TABLE IF NOT EXISTS widget_enrolled_account_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, account_id TEXT DEFAULT '')");
            db.T();
        } catch (Exception e) {
            if (Database2.debug) {
                DbLog.error(e, "Error while executing db transaction");
            }
            throw e;
        } finally {
            db.i0();
        }
    }

    /**
     * Like createTable, this rethrows failures after logging; the returned object is given the
     * cleared table's name.
     */
    public static ChangeSet clearWidgetAccounts(b_2 db) {
        db.m();
        try {
            ChangeSet ret = new ChangeSet(version(null));
            if (Database2.debug) {
                DbLog.debug("Clearing data");
            }
            db.y("DELETE FROM widget_enrolled_account_data");
            db.T();
            ret.d(new String[]{"widget_enrolled_account_data"});
            return ret;
        } catch (Exception e) {
            if (Database2.debug) {
                DbLog.error(e, "Error while executing db transaction");
            }
            throw e;
        } finally {
            db.i0();
        }
    }

    /**
     * Always 1; databaseName is ignored.
     */
    public static int version(String databaseName) {
        return 1;
    }

    public static void onUpgrade(b_2 db) {
    }

    public static void onDowngrade(b_2 db) {
    }
}
