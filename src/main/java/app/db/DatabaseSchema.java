/*
 * Holds the fixed schema at version 13: creating the tables and the transaction_data_view view,
 * emptying every table, rebuilding the view, and an upgrade step that does nothing. clearAllData
 * and createTables follow the same pattern. Each begins a transaction, runs its statements, marks
 * success, and ends the transaction in finally. Any exception is logged and rethrown, so nothing
 * from a failed run is committed. clearAllData also reports which tables it emptied through a
 * ChangeSet. migrateViews runs without a transaction of its own.
 */
package app.db;

import l1.SqlDatabase;
import dbutil.ChangeSet;
import transaction.overview.TransactionDataViewMapper;

public final class DatabaseSchema {
  /**
   * The scope argument is ignored, so every caller, including clearAllData passing null, gets 13.
   */
  public static int getVersion(String scope) {
    return 13;
  }

  /**
   * Rows are deleted but the tables themselves stay, so createTables is not needed afterwards.
   */
  public static ChangeSet clearAllData(SqlDatabase database) {
    database.beginTransaction();
    try {
      ChangeSet changeSet = new ChangeSet(getVersion(null));

      if (DbConfig.loggingEnabled) {
        DbLog.debug("Clearing data");
      }

      database.execSql("DELETE FROM combined_transaction_query_metadata");
      database.execSql("DELETE FROM single_transaction_query_metadata");
      database.execSql("DELETE FROM single_transaction_data");
      database.execSql("DELETE FROM combined_transaction_data");

      database.execSql("DELETE FROM combined_customer_transactions_query_metadata");

      database.execSql("DELETE FROM savings_goal_image_data");
      database.execSql("DELETE FROM standing_order_data");
      database.execSql("DELETE FROM pfm_category_metadata");
      database.execSql("DELETE FROM pfm_category_data");
      database.execSql("DELETE FROM split_category_data");
      database.execSql("DELETE FROM overview_search_keyword");

      database.execSql("DELETE FROM period_statement_totals_data");
      database.execSql("DELETE FROM period_expense_category_data");

      // Success is marked only after all thirteen DELETE statements run. A failure in any one of
      // them skips this, and endTransaction rolls back every delete.
      database.setTransactionSuccessful();

      // The names match the DELETE statements above one for one. A table added to or removed from
      // the deletes must be changed here too, or observers of the ChangeSet miss it.
      changeSet.setChangedTables(new String[]{
          "combined_transaction_query_metadata",
          "single_transaction_query_metadata",
          "single_transaction_data",
          "combined_transaction_data",
          "combined_customer_transactions_query_metadata",
          "savings_goal_image_data",
          "standing_order_data",
          "pfm_category_metadata",
          "pfm_category_data",
          "split_category_data",
          "overview_search_keyword",
          "period_statement_totals_data",
          "period_expense_category_data"
      });

      return changeSet;
    } catch (Exception e) {
      if (DbConfig.loggingEnabled) {
        DbLog.error(e, "Error while executing db transaction");
      }
      throw e;
    } finally {
      // Runs on both paths and commits only if setTransactionSuccessful was reached.
      database.endTransaction();
    }
  }

  /**
   * IF NOT EXISTS makes a repeat run leave existing tables and their rows untouched. As in
   * clearAllData, an error here is logged and rethrown, and the transaction rolls back.
   */
  public static void createTables(SqlDatabase database) {
    database.beginTransaction();
    try {
      if (DbConfig.loggingEnabled) {
        DbLog.debug("Creating tables");
      }
      // Columns default to '' or 0, so inserts that leave them out still store non-null values. In
      // the transaction data tables, reference_number and category_id are the exceptions and
      // default to NULL.
      database.execSql("CREATE TABLE IF NOT EXISTS combined_transaction_query_metadata (local_id INTEGER PRIMARY KEY AUTOINCREMENT, account_id TEXT DEFAULT '', start_cursor TEXT DEFAULT '', end_cursor TEXT DEFAULT '', has_next_page INTEGER DEFAULT 0)");
      database.execSql("CREATE TABLE IF NOT EXISTS single_transaction_query_metadata (local_id INTEGER PRIMARY KEY AUTOINCREMENT, account_id TEXT DEFAULT '', start_cursor TEXT DEFAULT '', end_cursor TEXT DEFAULT '', has_next_page INTEGER DEFAULT 0)");
      // remote_cursor is UNIQUE, so a second row with the same non-null cursor breaks the
      // constraint. SQLite treats NULLs as distinct, so several rows may have no cursor.
      database.execSql("CREATE TABLE IF NOT EXISTS single_transaction_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, remote_cursor TEXT UNIQUE, account_id TEXT DEFAULT '', transaction_date INTEGER DEFAULT 0, transaction_bank_date INTEGER DEFAULT 0, transaction_number INTEGER DEFAULT 0, transaction_part INTEGER DEFAULT 0, amount TEXT DEFAULT '', currency TEXT DEFAULT '', counterparty TEXT DEFAULT '', counterparty_account TEXT DEFAULT '', description TEXT DEFAULT '', reference_number TEXT DEFAULT NULL, type TEXT DEFAULT '', payment_type TEXT DEFAULT '', direction TEXT DEFAULT '', number_of_transactions INTEGER DEFAULT 0, category_id INTEGER DEFAULT NULL)");
      database.execSql("CREATE TABLE IF NOT EXISTS combined_transaction_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, remote_cursor TEXT UNIQUE, account_id TEXT DEFAULT '', transaction_date INTEGER DEFAULT 0, transaction_bank_date INTEGER DEFAULT 0, transaction_number INTEGER DEFAULT 0, transaction_part INTEGER DEFAULT 0, amount TEXT DEFAULT '', currency TEXT DEFAULT '', counterparty TEXT DEFAULT '', counterparty_account TEXT DEFAULT '', description TEXT DEFAULT '', reference_number TEXT DEFAULT NULL, type TEXT DEFAULT '', payment_type TEXT DEFAULT '', direction TEXT DEFAULT '', number_of_transactions INTEGER DEFAULT 0, category_id INTEGER DEFAULT NULL)");

      database.execSql("CREATE TABLE IF NOT EXISTS combined_customer_transactions_query_metadata (local_id INTEGER PRIMARY KEY AUTOINCREMENT, start_cursor TEXT DEFAULT '', end_cursor TEXT DEFAULT '', has_next_page INTEGER DEFAULT 0, customer_id TEXT DEFAULT '')");
      // account_id is UNIQUE, which allows at most one image row per account.
      database.execSql("CREATE TABLE IF NOT EXISTS savings_goal_image_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, account_id TEXT UNIQUE, image_path TEXT DEFAULT '')");
      // id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT. The caller may supply it,
      // otherwise SQLite picks one, and ids of deleted rows can be reused.
      database.execSql("CREATE TABLE IF NOT EXISTS standing_order_data (id INTEGER PRIMARY KEY, beneficiary_account_id TEXT DEFAULT '', first_payment_date INTEGER DEFAULT 0, amount_type TEXT DEFAULT '', amount TEXT DEFAULT NULL, currency TEXT DEFAULT NULL, percent TEXT DEFAULT NULL, frequency TEXT DEFAULT '')");
      database.execSql("CREATE TABLE IF NOT EXISTS pfm_category_metadata (local_id INTEGER PRIMARY KEY AUTOINCREMENT, language TEXT DEFAULT '', created INTEGER DEFAULT 0)");
      database.execSql("CREATE TABLE IF NOT EXISTS pfm_category_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER DEFAULT 0, parent_category_id INTEGER DEFAULT NULL, name TEXT DEFAULT '', language TEXT DEFAULT '')");
      database.execSql("CREATE TABLE IF NOT EXISTS split_category_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER DEFAULT 0, transaction_id TEXT DEFAULT '', category_id INTEGER DEFAULT 0, amount TEXT DEFAULT '', currency TEXT DEFAULT '')");
      // keyword is UNIQUE, so each search term has one row that carries its count and
      // last-searched value.
      database.execSql("CREATE TABLE IF NOT EXISTS overview_search_keyword (local_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, search_count INTEGER DEFAULT 0, last_searched INTEGER DEFAULT 0)");

      database.execSql("CREATE TABLE IF NOT EXISTS period_statement_totals_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT DEFAULT '', period_start INTEGER DEFAULT 0, period_end_inclusive INTEGER DEFAULT 0, period_length_in_months INTEGER DEFAULT 0, expenses TEXT DEFAULT '', income TEXT DEFAULT '', currency TEXT DEFAULT '')");
      database.execSql("CREATE TABLE IF NOT EXISTS period_expense_category_data (local_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT DEFAULT '', period_start INTEGER DEFAULT 0, period_end_inclusive INTEGER DEFAULT 0, period_length_in_months INTEGER DEFAULT 0, category_id INTEGER DEFAULT 0, expenses TEXT DEFAULT '', currency TEXT DEFAULT '')");

      if (DbConfig.loggingEnabled) {
        DbLog.debug("Creating views");
      }
      // The view is created inside the same transaction as the tables, so a failure here also
      // rolls back the tables.
      SqlHelpers.createView(database, TransactionDataViewMapper.INSTANCE, "transaction_data_view");

      database.setTransactionSuccessful();
    } catch (Exception e) {
      if (DbConfig.loggingEnabled) {
        DbLog.error(e, "Error while executing db transaction");
      }
      throw e;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The view is dropped and rebuilt from the current TransactionDataViewMapper definition. IF
   * EXISTS makes the drop succeed when no view exists. With no transaction here, an error in
   * createView leaves the view dropped.
   */
  public static void migrateViews(SqlDatabase database) {
    if (DbConfig.loggingEnabled) {
      DbLog.debug("Migrating views");
    }
    database.execSql("DROP VIEW IF EXISTS transaction_data_view");

    SqlHelpers.createView(database, TransactionDataViewMapper.INSTANCE, "transaction_data_view");
  }

  /**
   * Changes nothing; the database argument is not used.
   */
  public static void upgradeNoOp(SqlDatabase database) {
    // NO-OP
  }
}
