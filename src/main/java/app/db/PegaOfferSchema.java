/*
 * Defines an offer data table and an offer metadata table at version 2. createTables creates both
 * if they are absent. clearAllData empties both and reports them in a ChangeSet. Migration and
 * downgrade leave everything as it is.
 */
package app.db;

import dbutil.ChangeSet;

public final class PegaOfferSchema {
  /**
   * The name is ignored, so 2 is returned for any argument; clearAllData puts the same value in
   * its ChangeSet.
   */
  public static int getVersion(String name) {
    return 2;
  }

  /**
   * Exceptions are logged only when debugging is on and are rethrown. On failure T is skipped,
   * and i0 still runs in finally.
   */
  public static void createTables(final l1.b_2 database) {
    database.m();
    try {
      if (Database2.debugEnabled) DbLog.debug("Creating tables");
      // Offer rows have no UNIQUE column, so the same interaction_id and proposition_id pair can
      // be stored more than once. The content and action fields default to NULL.
      database.y("CREATE TABLE IF NOT EXISTS " + "pega_offer_data" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "interaction_id TEXT DEFAULT '', " +
          "proposition_id TEXT DEFAULT '', " +
          "header TEXT DEFAULT NULL, " +
          "body TEXT DEFAULT NULL, " +
          "image_url TEXT DEFAULT NULL, " +
          "touchpoint TEXT DEFAULT '', " +
          "container_type TEXT DEFAULT '', " +
          "positive_action_text TEXT DEFAULT NULL, " +
          "positive_action_url TEXT DEFAULT NULL, " +
          "positive_action_type TEXT DEFAULT NULL, " +
          "positive_action_outcome TEXT DEFAULT NULL, " +
          "negative_action_text TEXT DEFAULT NULL, " +
          "negative_action_type TEXT DEFAULT NULL, " +
          "negative_action_outcome TEXT DEFAULT NULL, " +
          "disclaimer TEXT DEFAULT NULL, " +
          "neutral_action_text TEXT DEFAULT NULL, " +
          "neutral_action_type TEXT DEFAULT NULL, " +
          "neutral_action_outcome TEXT DEFAULT NULL" +
          ")");
      // touchpoint is UNIQUE, so this table holds at most one row per touchpoint, each with its
      // last successful query id.
      database.y("CREATE TABLE IF NOT EXISTS " + "pega_offer_metadata" + " (" +
          "local_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
          "touchpoint TEXT UNIQUE, " +
          "last_successful_query_id TEXT DEFAULT ''" +
          ")");
      database.T();
    } catch (final Exception e) {
      if (Database2.debugEnabled) DbLog.error(e, "Error while executing db transaction");
      throw e;
    } finally {
      database.i0();
    }
  }

  public static ChangeSet clearAllData(final l1.b_2 database) {
    // Failures are rethrown here, as in createTables.
    database.m();
    try {
      final ChangeSet changeSet = new ChangeSet(getVersion(null));
      if (Database2.debugEnabled) DbLog.debug("Clearing data");
      database.y("DELETE FROM " + "pega_offer_data");
      database.y("DELETE FROM " + "pega_offer_metadata");
      database.T();
      // The two names are added only after T returns, so the ChangeSet comes back only when
      // neither delete threw.
      changeSet.addChangedTables(
          "pega_offer_data",
          "pega_offer_metadata");
      return changeSet;
    } catch (Exception e) {
      if (Database2.debugEnabled) DbLog.error(e, "Error while executing db transaction");
      throw e;
    } finally {
      database.i0();
    }
  }

  /**
   * Runs no statements, so a version change leaves both tables and their rows untouched.
   */
  public static void migrateNoOp(final l1.b_2 database) {
  }

  public static void downgradeNoOp(final l1.b_2 database) {
  }
}
