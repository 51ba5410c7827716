package l1;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Locale;

/**
 * androidx.sqlite's SupportSQLiteDatabase under the short name the code uses, with the short
 * member names that app.sqlite.SqliteDatabaseWrapper implements. The real members hand on to
 * them (or to SQLite's PRAGMAs through them), so a database under this name can be passed to
 * code that takes the real type (or its further name, l1.SqlDatabase).
 */
public interface b_2 extends SupportSQLiteDatabase, SqlDatabase {
    /** inTransaction */
    boolean B0();

    /** compileStatement */
    SqlStatement D(String sql);

    /** query(query, cancellationSignal) */
    Cursor L(e_2 query, CancellationSignal cancellationSignal);

    /** setTransactionSuccessful */
    void T();

    /** execSQL(sql, bindArgs) */
    void U(String sql, Object[] bindArgs);

    /** query(sql) */
    Cursor e0(String sql);

    /** beginTransactionWithListener */
    void g0(SQLiteTransactionListener listener);

    /** endTransaction */
    void i0();

    /** getPath */
    String j();

    /** delete */
    int k(String table, String whereClause, Object[] whereArgs);

    /** beginTransaction */
    void m();

    /** query(query) */
    Cursor q(e_2 query);

    /** query(sql, bindArgs) */
    Cursor t(String sql, Object[] bindArgs);

    /** getAttachedDbs */
    List<Pair<String, String>> u();

    /** execSQL(sql) */
    void y(String sql);

    String[] CONFLICT_VALUES = {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

    @Override
    default SupportSQLiteStatement compileStatement(String sql) {
        return D(sql);
    }

    @Override
    default void beginTransaction() {
        m();
    }

    @Override
    default void beginTransactionNonExclusive() {
        // This begins an ordinary transaction, unlike androidx, which begins a non-exclusive one
        // here.
        m();
    }

    @Override
    default void beginTransactionWithListener(SQLiteTransactionListener listener) {
        g0(listener);
    }

    @Override
    default void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
        g0(listener);
    }

    @Override
    default void endTransaction() {
        i0();
    }

    @Override
    default void setTransactionSuccessful() {
        T();
    }

    @Override
    default boolean inTransaction() {
        return B0();
    }

    @Override
    default boolean isDbLockedByCurrentThread() {
        // This answers whether a transaction is open, unlike androidx, which asks the framework
        // database whether this thread holds its lock.
        return B0();
    }

    @Override
    default boolean yieldIfContendedSafely() {
        // This stub never yields and always gives false, unlike androidx, which may yield the
        // database to other threads.
        return false;
    }

    @Override
    default boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return false;
    }

    /** Reads a one-value PRAGMA (or other one-row query). */
    default String pragma(String sql) {
        try (Cursor cursor = e0(sql)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    default int getVersion() {
        return Integer.parseInt(pragma("PRAGMA user_version"));
    }

    @Override
    default void setVersion(int version) {
        y("PRAGMA user_version = " + version);
    }

    @Override
    default long getMaximumSize() {
        return Long.parseLong(pragma("PRAGMA max_page_count")) * getPageSize();
    }

    @Override
    default long setMaximumSize(long numBytes) {
        long pageSize = getPageSize();
        long pages = numBytes / pageSize + (numBytes % pageSize != 0 ? 1 : 0);
        return Long.parseLong(pragma("PRAGMA max_page_count = " + pages)) * pageSize;
    }

    @Override
    default long getPageSize() {
        return Long.parseLong(pragma("PRAGMA page_size"));
    }

    @Override
    default void setPageSize(long numBytes) {
        y("PRAGMA page_size = " + numBytes);
    }

    @Override
    default Cursor query(String sql) {
        return e0(sql);
    }

    @Override
    default Cursor query(String sql, Object[] bindArgs) {
        return t(sql, bindArgs);
    }

    /** The given query under this package's name. */
    static e_2 asQuery(final SupportSQLiteQuery query) {
        if (query instanceof e_2) {
            return (e_2) query;
        }
        return new e_2() {
            @Override public void a(d_2 program) { query.bindTo(program); }
            @Override public String b() { return query.getSql(); }
            @Override public int getArgCount() { return query.getArgCount(); }
        };
    }

    @Override
    default Cursor query(SupportSQLiteQuery query) {
        return q(asQuery(query));
    }

    @Override
    default Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        return L(asQuery(query), cancellationSignal);
    }

    @Override
    default long insert(String table, int conflictAlgorithm, ContentValues values) {
        StringBuilder sql = new StringBuilder("INSERT").append(CONFLICT_VALUES[conflictAlgorithm])
            .append(" INTO ").append(table).append('(');
        Object[] args = new Object[values.size()];
        int i = 0;
        for (String column : values.keySet()) {
            sql.append(i > 0 ? "," : "").append(column);
            args[i++] = values.get(column);
        }
        sql.append(") VALUES (");
        for (i = 0; i < args.length; i++) {
            sql.append(i > 0 ? ",?" : "?");
        }
        sql.append(')');
        SqlStatement statement = D(sql.toString());
        a_2.d(statement, args);
        return statement.S0();
    }

    @Override
    default int delete(String table, String whereClause, Object[] whereArgs) {
        return k(table, whereClause, whereArgs);
    }

    @Override
    default int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
        // This stub does not check for empty values, unlike androidx, which throws
        // IllegalArgumentException when there are none to set.
        StringBuilder sql = new StringBuilder("UPDATE").append(CONFLICT_VALUES[conflictAlgorithm])
            .append(' ').append(table).append(" SET ");
        int whereCount = whereArgs == null ? 0 : whereArgs.length;
        Object[] args = new Object[values.size() + whereCount];
        int i = 0;
        for (String column : values.keySet()) {
            sql.append(i > 0 ? "," : "").append(column).append("=?");
            args[i++] = values.get(column);
        }
        for (int w = 0; w < whereCount; w++) {
            args[i++] = whereArgs[w];
        }
        if (whereClause != null && !whereClause.isEmpty()) {
            sql.append(" WHERE ").append(whereClause);
        }
        SqlStatement statement = D(sql.toString());
        a_2.d(statement, args);
        return statement.C();
    }

    @Override
    default void execSQL(String sql) {
        y(sql);
    }

    @Override
    default void execSQL(String sql, Object[] bindArgs) {
        if (bindArgs != null && bindArgs.length > 0 && sql.regionMatches(true, 0, "CREATE VIEW", 0, 11)) {
            // SQLite takes no parameters in a view's definition: the compiled view's values are
            // written into it as literals
            y(withLiterals(sql, bindArgs));
            return;
        }
        U(sql, bindArgs);
    }

    /** sql with each ? (outside quotes) replaced by the next value as an SQL literal. */
    static String withLiterals(String sql, Object[] values) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        boolean quoted = false;
        for (char c : sql.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
            }
            if (c != '?' || quoted) {
                out.append(c);
                continue;
            }
            Object value = values[next++];
            if (value == null) {
                out.append("NULL");
            } else if (value instanceof Number) {
                out.append(value);
            } else {
                out.append('\'').append(value.toString().replace("'", "''")).append('\'');
            }
        }
        return out.toString();
    }

    @Override
    default boolean isReadOnly() {
        return "1".equals(pragma("PRAGMA query_only"));
    }

    @Override
    default boolean needUpgrade(int newVersion) {
        return newVersion > getVersion();
    }

    @Override
    default String getPath() {
        return j();
    }

    @Override
    default void setLocale(Locale locale) {
        // This stub always throws, unlike androidx, which sets the locale on the framework
        // database.
        throw new UnsupportedOperationException("setLocale");
    }

    @Override
    default void setMaxSqlCacheSize(int cacheSize) {
        // the statement cache belongs to the wrapped database; nothing to change here
    }

    @Override
    default void setForeignKeyConstraintsEnabled(boolean enable) {
        y("PRAGMA foreign_keys = " + (enable ? "ON" : "OFF"));
    }

    @Override
    default boolean enableWriteAheadLogging() {
        return "wal".equalsIgnoreCase(pragma("PRAGMA journal_mode = WAL"));
    }

    @Override
    default void disableWriteAheadLogging() {
        pragma("PRAGMA journal_mode = DELETE");
    }

    @Override
    default boolean isWriteAheadLoggingEnabled() {
        return "wal".equalsIgnoreCase(pragma("PRAGMA journal_mode"));
    }

    @Override
    default List<Pair<String, String>> getAttachedDbs() {
        return u();
    }

    @Override
    default boolean isDatabaseIntegrityOk() {
        return "ok".equalsIgnoreCase(pragma("PRAGMA integrity_check"));
    }
}
