/*
 * Defines and empties two tables, alias_status_data and loan_offer_data, as a schema unit
 * reporting version 2. createTables and clearData each call db.m() first and then run their
 * statements. They call db.T() only once every statement has succeeded, and call db.i0() in
 * finally on every path. clearData also returns a ChangeSet naming both cleared tables, while
 * onUpgrade and onDowngrade do nothing.
 */
package app.db;

import dbutil.ChangeSet;

public final class AliasStatusSchema {

    /**
     * The argument is ignored, so every caller gets 2, including clearData, which passes null.
     */
    public static int getVersion(String fromVersion) {
        return 2;
    }

    public static void createTables(l1.b_2 db) {
        db.m();
        try {
            // Because of IF NOT EXISTS, this can run against a database that already has these
            // tables without failing, and existing tables are left as they are, columns included.
            if (Database2.loggingEnabled) DbLog.debug("Creating tables");
            // table alias_status_data
            db.y("CREATE TABLE IF NOT EXISTS alias_status_data " +
                "(" +
                /* 0 */ "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                /* 1 */ "type TEXT DEFAULT ''" + ", " +
                /* 2 */ "iban TEXT DEFAULT NULL" + ", " +
                /* 3 */ "phone_number TEXT DEFAULT NULL" +
                ")"
            );
            // table loan_offer_data
            db.y("CREATE TABLE IF NOT EXISTS loan_offer_data " +
                "(" +
                /* 0 */ "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                /* 1 */ "customer_id TEXT DEFAULT ''" + ", " +
                /* 2 */ "offer_id TEXT DEFAULT ''" + ", " +
                /* 3 */ "type INTEGER DEFAULT 0" + ", " +
                /* 4 */ "amount TEXT DEFAULT ''" +
                ")"
            );
            // Exceptions caught below are logged and rethrown, so a failed statement reaches the
            // caller.
            db.T();
        } catch (Exception e) {
            if (Database2.loggingEnabled) DbLog.error(e, "Error while executing db transaction");
            throw e;
        } finally {
            db.i0();
        }
    }

    public static ChangeSet clearData(l1.b_2 db) {
        db.m();
        try {
            final ChangeSet changeSet = new ChangeSet(getVersion(null));
            if (Database2.loggingEnabled) DbLog.debug("Clearing data");
            db.y("DELETE FROM alias_status_data");
            db.y("DELETE FROM loan_offer_data");
            db.T();
            // Tables are added only after db.T() has returned, so a caller never receives a
            // ChangeSet for a clear that threw.
            changeSet.addTables(new String[]{"alias_status_data",
                       "loan_offer_data"});
            return changeSet;
        } catch (Exception e) {
            if (Database2.loggingEnabled) DbLog.error(e, "Error while executing db transaction");
            // As in createTables, a failure here reaches the caller, after i0 runs in finally.
            throw e;
        } finally {
            db.i0();
        }
    }

    public static void onUpgrade(l1.b_2 db) {
    }

    public static void onDowngrade(l1.b_2 db) {
    }
}
