/*
 * Schema for four wallet tables: wallet_log_data, digitized_token_data, card_data and
 * card_limit_data. clearAllData and createTables each run their statements in one transaction.
 * They log failures when DB_DEBUG is on, rethrow them, and end the transaction in a finally block,
 * so an error before setTransactionSuccessful leaves nothing half done. clearAllData reports the
 * cleared tables in a ChangeSet tagged with the schema version. dropTables and onOpen do nothing.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import dbutil.ChangeSet;

public final class WalletDatabaseSchema {

  // Every table of this schema reports the same version.
  public static int schemaVersion(String tableName) {
    return 4;
  }

  public static ChangeSet clearAllData(SupportSQLiteDatabase db) {
    db.beginTransaction();
    try {
      // schemaVersion ignores the table name, so null is passed and the set carries version 4.
      ChangeSet result = new ChangeSet(schemaVersion(null));
      if (DbManager.DB_DEBUG) {
        DbLog.debug("Clearing data");
      }
      db.execSQL("DELETE FROM wallet_log_data");
      db.execSQL("DELETE FROM digitized_token_data");
      db.execSQL("DELETE FROM card_data");
      db.execSQL("DELETE FROM card_limit_data");
      db.setTransactionSuccessful();
      // The tables are listed only after every DELETE has succeeded; on failure no ChangeSet is
      // returned.
      result.addTables(new String[]{"wallet_log_data", "digitized_token_data", "card_data", "card_limit_data"});
      return result;
    } catch (Exception e) {
      if (DbManager.DB_DEBUG) {
        DbLog.error(e, "Error while executing db transaction");
      }
      // This compiles without a throws clause because the try body throws only unchecked
      // exceptions, which precise rethrow carries through unchanged.
      throw e;
    } finally {
      db.endTransaction();
    }
  }

  public static void dropTables(SupportSQLiteDatabase db) {
  }

  public static void createTables(SupportSQLiteDatabase db) {
    db.beginTransaction();
    try {
      if (DbManager.DB_DEBUG) {
        DbLog.debug("Creating tables");
      }
      // IF NOT EXISTS lets this run again without error, but an existing table with different
      // columns is left as it is.
      db.execSQL("CREATE TABLE IF NOT EXISTS wallet_log_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT DEFAULT '', signature TEXT DEFAULT NULL, created INTEGER DEFAULT 0)");
      // The UNIQUE constraints on token_unique_reference here and on card_id in card_data make
      // inserts of repeated values fail unless a conflict clause says otherwise.
      db.execSQL("CREATE TABLE IF NOT EXISTS digitized_token_data (id INTEGER PRIMARY KEY AUTOINCREMENT, card_id TEXT DEFAULT '', token_unique_reference TEXT UNIQUE, wallet_id TEXT DEFAULT '', name TEXT DEFAULT NULL, status TEXT DEFAULT NULL, device_name TEXT DEFAULT NULL, device_type TEXT DEFAULT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS card_data (id INTEGER PRIMARY KEY AUTOINCREMENT, card_id TEXT UNIQUE, account_owner_id TEXT DEFAULT '', account_id TEXT DEFAULT '', number TEXT DEFAULT '', bin TEXT DEFAULT '', valid_until INTEGER DEFAULT 0, card_holder_id TEXT DEFAULT '', card_holder_name TEXT DEFAULT '', parent_type INTEGER DEFAULT 0, type TEXT DEFAULT '', type_id TEXT DEFAULT '', art_url TEXT DEFAULT '', contactless INTEGER DEFAULT 0, contactless_allowed INTEGER DEFAULT 0, contactless_enabled INTEGER DEFAULT 0, state INTEGER DEFAULT 0, digitizable INTEGER DEFAULT 0, digitization_progression INTEGER DEFAULT 0, digitized_card_id TEXT DEFAULT NULL, delivery_method TEXT DEFAULT NULL, internet_shopping_enabled INTEGER DEFAULT NULL, contactless_state_change_allowed INTEGER DEFAULT NULL, internet_shopping_state_change_allowed INTEGER DEFAULT NULL, activation_allowed INTEGER DEFAULT NULL, limits_change_allowed INTEGER DEFAULT NULL, state_change_allowed INTEGER DEFAULT NULL, digitization_allowed INTEGER DEFAULT NULL, foreground_color TEXT DEFAULT NULL, replacement_url TEXT DEFAULT NULL, pin_reminder_allowed INTEGER DEFAULT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS card_limit_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, card_id TEXT DEFAULT '', account_owner_id TEXT DEFAULT '', active INTEGER DEFAULT 0, card_limit TEXT DEFAULT '', limit_maximum INTEGER DEFAULT 0, limit_currency TEXT DEFAULT '', service TEXT DEFAULT '', validity TEXT DEFAULT '')");
      db.setTransactionSuccessful();
    } catch (Exception e) {
      if (DbManager.DB_DEBUG) {
        DbLog.error(e, "Error while executing db transaction");
      }
      throw e;
    } finally {
      db.endTransaction();
    }
  }

  public static void onOpen(SupportSQLiteDatabase db) {
  }
}
