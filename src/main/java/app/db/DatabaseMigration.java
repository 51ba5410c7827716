/*
 * Contract for one migration step, given a b_2 handle plus the old and new database versions.
 */
package app.db;

import l1.b_2;

public interface DatabaseMigration {

    void onMigrate(b_2 db, int oldDbVersion, int newDbVersion);
}
