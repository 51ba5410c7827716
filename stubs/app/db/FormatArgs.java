package app.db;

/**
 * Stand-in for sqlitemagic's conflict clauses (the library is not served): the text put into an
 * INSERT or UPDATE for each of Android's conflict algorithms, by its number (SQLiteDatabase's
 * CONFLICT_NONE 0 to CONFLICT_REPLACE 5).
 */
public final class FormatArgs {
    public static final String[] values = {"", " OR ROLLBACK", " OR ABORT", " OR FAIL", " OR IGNORE", " OR REPLACE"};

    private FormatArgs() {
    }
}
