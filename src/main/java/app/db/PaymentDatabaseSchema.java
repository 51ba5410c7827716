/*
 * Creates and empties the four payment tables of one database. createTables and clearAllData each
 * run their statements inside one transaction. On failure they log the error, rethrow it, and end
 * the transaction without marking it successful. clearAllData also returns a ChangeSet naming the
 * emptied tables, stamped with the schema version. The version is fixed at 4 for any database
 * name, and the upgrade and open hooks do nothing.
 */
package app.db;

import l1.SqlDatabase;
import dbutil.ChangeSet;

public final class PaymentDatabaseSchema {

    /**
     * The name is ignored; every database gets version 4.
     */
    public static int getVersion(final String databaseName) {
        return 4;
    }

    public static void createTables(final SqlDatabase database) {
        database.beginTransaction();
        try {
            if (Database2.loggingEnabled) {
                DbLog.debug("Creating tables");
            }
            // IF NOT EXISTS lets this run again on a database that already has the tables without
            // failing.
            database.execSQL("CREATE TABLE IF NOT EXISTS transfer_search_keyword"
                + " (local_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, search_count INTEGER DEFAULT 0, last_searched INTEGER DEFAULT 0)");
            // Because predefined_payment_id is UNIQUE, a second row with the same id violates the
            // constraint.
            database.execSQL("CREATE TABLE IF NOT EXISTS predefined_payment_data"
                + " (local_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT DEFAULT '', predefined_payment_id TEXT UNIQUE, predefined_payment_name TEXT DEFAULT '', sender_account_id TEXT DEFAULT NULL, recipient_name TEXT DEFAULT NULL, recipient_iban TEXT DEFAULT NULL, amount TEXT DEFAULT NULL, currency TEXT DEFAULT NULL, description TEXT DEFAULT NULL, reference_number TEXT DEFAULT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS payment_execution_data"
                + " (local_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, payment_token TEXT DEFAULT NULL, priority INTEGER DEFAULT NULL, status INTEGER DEFAULT 0, created INTEGER DEFAULT 0, raw_input_json TEXT DEFAULT '', result_payment_id TEXT DEFAULT NULL, result_raw_structured_errors TEXT DEFAULT NULL, result_raw_errors TEXT DEFAULT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS suggested_payment_data"
                + " (local_id INTEGER PRIMARY KEY AUTOINCREMENT, suggested_payment_id TEXT DEFAULT '', customer_id TEXT DEFAULT '', suggested_payment_creditor_bank TEXT DEFAULT '', suggested_payment_rank REAL DEFAULT 0.0, suggested_payment_type INTEGER DEFAULT 0, sender_account_id TEXT DEFAULT NULL, recipient_name TEXT DEFAULT NULL, recipient_iban TEXT DEFAULT NULL, amount TEXT DEFAULT NULL, currency TEXT DEFAULT NULL, description TEXT DEFAULT NULL, reference_number TEXT DEFAULT NULL)");
            // This is reached only after all four statements ran; an exception skips it.
            database.setTransactionSuccessful();
        } catch (final Exception e) {
            if (Database2.loggingEnabled) {
                DbLog.error(e, "Error while executing db transaction");
            }
            // The error is rethrown after logging so the caller still sees the failure. The
            // finally block ends the transaction in both cases.
            throw e;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empty hook: a version change performs no schema work here.
     */
    public static void upgradeTables(final SqlDatabase database) {
    }

    public static void onOpen(final SqlDatabase database) {
    }

    public static ChangeSet clearAllData(final SqlDatabase database) {
        database.beginTransaction();
        try {
            // getVersion ignores its argument, so passing null is fine and the change set carries
            // version 4.
            final ChangeSet changeSet = new ChangeSet(getVersion(null));
            if (Database2.loggingEnabled) {
                DbLog.debug("Clearing data");
            }
            database.execSQL("DELETE FROM transfer_search_keyword");
            database.execSQL("DELETE FROM predefined_payment_data");
            database.execSQL("DELETE FROM payment_execution_data");
            database.execSQL("DELETE FROM suggested_payment_data");
            database.setTransactionSuccessful();
            // Tables are added only after every delete succeeded. If any delete throws, no change
            // set is returned.
            changeSet.addTables(new String[]{
                "transfer_search_keyword",
                "predefined_payment_data",
                "payment_execution_data",
                "suggested_payment_data"
            });
            return changeSet;
        } catch (final Exception e) {
            if (Database2.loggingEnabled) {
                DbLog.error(e, "Error while executing db transaction");
            }
            throw e;
        } finally {
            database.endTransaction();
        }
    }
}
