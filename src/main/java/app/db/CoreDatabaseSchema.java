/*
 * Holds the schema at version 9: nine tables and four views. createTables issues CREATE TABLE IF
 * NOT EXISTS for each table and then builds the views from table and column objects. clearAllData
 * deletes the rows of all nine tables and reports them in a ChangeSet. migrateViews drops and
 * rebuilds the four views. createTables and clearAllData run their statements between m and i0,
 * and call T only after the last statement returns. Downgrading runs nothing.
 */
package app.db;

import app.account3.AccountBalanceCursorMapper;
import app.account3.AccountSummaryMapper;
import app.account3.AccountViewMapper;
import app.account3.TableHolder;
import dbutil.ChangeSet;

public final class CoreDatabaseSchema {
  /**
   * The name is ignored, so every caller gets 9; clearAllData also puts this value in its
   * ChangeSet.
   */
  public static int getVersion(String name) {
    return 9;
  }

  public static void createTables(final l1.b_2 database) {
    // Failures in this block are logged when debugging is on and then rethrown, with T
    // skipped, and i0 still runs in finally.
    database.m();
    try {
      if (Database2.debugEnabled) DbLog.debug("Creating tables");
      // Each table has local_id as an AUTOINCREMENT primary key, so SQLite never reuses the id of
      // a deleted row. Where a table has a business key, it is a separate UNIQUE text column, so a
      // plain INSERT with an existing customer_id fails the constraint.
      database.y("CREATE TABLE IF NOT EXISTS " + "customer_data" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "customer_id TEXT UNIQUE, " +
          "name TEXT DEFAULT '', " +
          "type INTEGER DEFAULT 0, " +
          "legal_code TEXT DEFAULT NULL, " +
          "belleto_employee INTEGER DEFAULT 0, " +
          "pfm_status TEXT DEFAULT '', " +
          "logged_in INTEGER DEFAULT 0, " +
          "selected INTEGER DEFAULT 0" +
          ")");
      database.y("CREATE TABLE IF NOT EXISTS " + "login_info" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "login_method TEXT UNIQUE, " +
          "extra TEXT DEFAULT ''" +
          ")");
      database.y("CREATE TABLE IF NOT EXISTS " + "active_scoped_session" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "access_token TEXT DEFAULT '', " +
          "access_token_expires_in INTEGER DEFAULT 0, " +
          "access_token_created INTEGER DEFAULT 0, " +
          "refresh_token TEXT DEFAULT '', " +
          "refresh_token_expires_in INTEGER DEFAULT 0, " +
          "refresh_token_created INTEGER DEFAULT 0, " +
          "acquired_with TEXT DEFAULT ''" +
          ")");
      // Same columns as active_scoped_session, plus id_token, which defaults to NULL.
      database.y("CREATE TABLE IF NOT EXISTS " + "active_session" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "access_token TEXT DEFAULT '', " +
          "access_token_expires_in INTEGER DEFAULT 0, " +
          "access_token_created INTEGER DEFAULT 0, " +
          "refresh_token TEXT DEFAULT '', " +
          "refresh_token_expires_in INTEGER DEFAULT 0, " +
          "refresh_token_created INTEGER DEFAULT 0, " +
          "id_token TEXT DEFAULT NULL, " +
          "acquired_with TEXT DEFAULT ''" +
          ")");
      database.y("CREATE TABLE IF NOT EXISTS " + "message_center_notification_data" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "customer_id TEXT UNIQUE, " +
          "unread_count INTEGER DEFAULT 0, " +
          "updated INTEGER DEFAULT 0" +
          ")");
      database.y("CREATE TABLE IF NOT EXISTS " + "user_property_data" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "name TEXT UNIQUE, " +
          "enabled INTEGER DEFAULT 0" +
          ")");
      // alias, ordering, the savings goal fields and is_roundup_enabled default to NULL rather
      // than a value, so readers of this table must allow null for them.
      database.y("CREATE TABLE IF NOT EXISTS " + "account_data" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "account_id TEXT UNIQUE, " +
          "customer_id TEXT DEFAULT '', " +
          "iban TEXT DEFAULT '', " +
          "alias TEXT DEFAULT NULL, " +
          "is_default INTEGER DEFAULT 0, " +
          "type INTEGER DEFAULT 0, " +
          "main_currency TEXT DEFAULT '', " +
          "ordering INTEGER DEFAULT NULL, " +
          "payment_allowed INTEGER DEFAULT 0, " +
          "savings_goal_description TEXT DEFAULT NULL, " +
          "savings_goal_amount TEXT DEFAULT NULL, " +
          "is_roundup_enabled INTEGER DEFAULT NULL" +
          ")");
      // balance_data has no UNIQUE column, so several rows can share an account_id. Amounts are
      // stored as TEXT.
      database.y("CREATE TABLE IF NOT EXISTS " + "balance_data" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "account_id TEXT DEFAULT '', " +
          "customer_id TEXT DEFAULT '', " +
          "currency TEXT DEFAULT '', " +
          "available_funds TEXT DEFAULT '', " +
          "credit TEXT DEFAULT '', " +
          "deposit TEXT DEFAULT '', " +
          "reserved TEXT DEFAULT ''" +
          ")");
      database.y("CREATE TABLE IF NOT EXISTS " + "account_local_preference_data" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "account_id TEXT UNIQUE, " +
          "customer_id TEXT DEFAULT '', " +
          "is_balance_hidden INTEGER DEFAULT 0" +
          ")");
      // The views are created after all nine tables and inside the same m/i0 bracket, so a failing
      // view also leaves T uncalled.
      if (Database2.debugEnabled) DbLog.debug("Creating views");
      // SqlHelpers.createView builds each view from the object passed second, under the name
      // passed third.
      SqlHelpers.createView(database,
          TableHolder.balanceTable,
          "main_balance_reserved_amount_view");
      SqlHelpers.createView(database,
          AccountViewMapper.accountTable,
          "account_view");
      SqlHelpers.createView(database,
          AccountBalanceCursorMapper.balanceColumnInfo,
          "account_balance_view");
      SqlHelpers.createView(database,
          AccountSummaryMapper.accountSummaryTable,
          "account_summary_view");
      database.T();
    } catch (final Exception e) {
      if (Database2.debugEnabled) DbLog.error(e, "Error while executing db transaction");
      throw e;
    } finally {
      database.i0();
    }
  }

  public static ChangeSet clearAllData(final l1.b_2 database) {
    // As in createTables, a failure here is rethrown after logging, and i0 still runs.
    database.m();
    try {
      // getVersion ignores its argument, so passing null still yields 9.
      final ChangeSet changeSet = new ChangeSet(getVersion(null));
      if (Database2.debugEnabled) DbLog.debug("Clearing data");
      // Only the rows go; the tables stay. Because of AUTOINCREMENT, new local_id values keep
      // counting on from before the delete.
      database.y("DELETE FROM " + "customer_data");
      database.y("DELETE FROM " + "login_info");
      database.y("DELETE FROM " + "active_scoped_session");
      database.y("DELETE FROM " + "active_session");
      database.y("DELETE FROM " + "message_center_notification_data");
      database.y("DELETE FROM " + "user_property_data");
      database.y("DELETE FROM " + "account_data");
      database.y("DELETE FROM " + "balance_data");
      database.y("DELETE FROM " + "account_local_preference_data");
      database.T();
      // The names are added only after T returns, so a ChangeSet is returned only when no
      // statement threw.
      changeSet.addChangedTables(
          "customer_data",
          "login_info",
          "active_scoped_session",
          "active_session",
          "message_center_notification_data",
          "user_property_data",
          "account_data",
          "balance_data",
          "account_local_preference_data");
      return changeSet;
    } catch (Exception e) {
      if (Database2.debugEnabled) DbLog.error(e, "Error while executing db transaction");
      throw e;
    } finally {
      database.i0();
    }
  }

  /**
   * No m, T or i0 calls appear here, so any grouping of these drop and create steps is left to the
   * caller.
   */
  public static void migrateViews(final l1.b_2 database) {
    if (Database2.debugEnabled) DbLog.debug("Migrating views");
    // Each view is dropped before it is recreated. IF EXISTS lets the drop succeed when the view
    // is absent.
    database.y("DROP VIEW IF EXISTS " + "main_balance_reserved_amount_view");
    SqlHelpers.createView(database,
        TableHolder.balanceTable,
        "main_balance_reserved_amount_view");
    database.y("DROP VIEW IF EXISTS " + "account_view");
    SqlHelpers.createView(database,
        AccountViewMapper.accountTable,
        "account_view");
    database.y("DROP VIEW IF EXISTS " + "account_balance_view");
    SqlHelpers.createView(database,
        AccountBalanceCursorMapper.balanceColumnInfo,
        "account_balance_view");
    database.y("DROP VIEW IF EXISTS " + "account_summary_view");
    SqlHelpers.createView(database,
        AccountSummaryMapper.accountSummaryTable,
        "account_summary_view");
  }

  /**
   * Runs no statements, so a downgrade keeps every table, view and row as it is.
   */
  public static void downgradeNoOp(final l1.b_2 database) {
  }
}
