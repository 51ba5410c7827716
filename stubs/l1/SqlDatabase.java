package l1;

import android.database.Cursor;

/**
 * A further name the code gives androidx.sqlite's SupportSQLiteDatabase, with the further member
 * names its callers use (execSql, rawQuery); l1.b_2 is one, so databases pass between the names.
 * The code's packages that name it (sqlite, app.sql) are pointed here.
 */
public interface SqlDatabase extends androidx.sqlite.db.SupportSQLiteDatabase {
    /** execSQL */
    default void execSql(String sql) {
        execSQL(sql);
    }

    /** query(sql) */
    default Cursor rawQuery(String sql) {
        return query(sql);
    }
}
