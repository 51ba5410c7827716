/*
 * Handles a move to a lower schema version by rebuilding from scratch, so no stored rows survive
 * it.
 */
package app.db;

import android.database.Cursor;

import l1.b_2;

public final class DatabaseDowngradeHelper implements DatabaseMigration {
   // Drops every user table and recreates the schema
   @Override
   public void onMigrate(b_2 db, int oldVersion, int newVersion) {
      if (DatabaseRegistry.debugLogging) {
         DbLog.debug("Downgrading database from " + Integer.toString(oldVersion) + " to " + Integer.toString(newVersion));
      }

      // android_metadata and the sqlite-prefixed internal tables are excluded, since they are not
      // part of the app schema.
      Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name != 'android_metadata' AND name NOT LIKE 'sqlite%'");

      try {
         while (cursor.moveToNext()) {
            db.execSql("DROP TABLE IF EXISTS " + cursor.getString(0));
         }
      } finally {
         // The cursor is closed even when a DROP throws.
         cursor.close();
      }

      // Runs only after every drop has finished.
      SqlHelpers.createTables(db);
   }
}
