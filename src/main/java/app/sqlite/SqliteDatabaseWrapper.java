/*
 * Implements the b_2 database interface by delegating to an Android SQLiteDatabase. Queries
 * described by an e_2 go through rawQueryWithFactory with a cursor factory that hands the compiled
 * SQLiteQuery to the query object before the cursor is built. Plain-string queries are wrapped in
 * an a_2 and sent down that same path, and deletes run as compiled statements. Transaction calls
 * map directly onto the database's begin, mark-successful and end methods.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;

import l1.b_2;
import l1.SqlStatement;

public class SqliteDatabaseWrapper implements b_2 {
    /**
     * Used as the framework's selection arguments because argument binding happens in newCursor
     * through the query object, not through rawQueryWithFactory.
     */
    public static final String[] EMPTY_ARGS = new String[0];
    public final SQLiteDatabase database;

    public SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public boolean B0() {
        return database.inTransaction();
    }

    @Override
    public SqlStatement D(String str) {
        return new SqliteStatementWrapper(database.compileStatement(str));
    }

    @Override
    public Cursor L(final l1.e_2 query, CancellationSignal cancellationSignal) {
        return database.rawQueryWithFactory(
            new SQLiteDatabase.CursorFactory() {
                @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
                public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
                    // The compiled program is wrapped and handed to query.a after SQLite compiles
                    // the SQL but before the cursor runs it, the only point where arguments can
                    // still be bound.
                    query.a(new SqliteProgramWrapper(sqliteQuery));
                    return new SQLiteCursor(driver, editTable, sqliteQuery);
                }
            }, query.b(), EMPTY_ARGS, null, cancellationSignal);
    }

    @Override
    public void T() {
        // Must be called between begin and end; otherwise endTransaction rolls the work back.
        database.setTransactionSuccessful();
    }

    @Override
    public void U(String str, Object[] bindArgs) {
        database.execSQL(str, bindArgs);
    }

    /**
     * Compares by identity, so only the exact instance given to the constructor matches.
     */
    public boolean isWrappedDatabase(SQLiteDatabase other) {
        return database == other;
    }

    @Override
    public void close() {
        database.close();
    }

    @Override
    public Cursor e0(String str) {
        // Wraps the SQL in an a_2 with no arguments and routes it through q.
        return q(new l1.a_2(str));
    }

    @Override
    public void g0(SQLiteTransactionListener listener) {
        database.beginTransactionWithListener(listener);
    }

    @Override
    public void i0() {
        // Commits only if the transaction was marked successful with T(); otherwise it rolls back.
        database.endTransaction();
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public String j() {
        return database.getPath();
    }

    @Override
    public int k(String table, String whereClause, Object[] whereArgs) {
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM ");
        sql.append(table);
        String empty = "";
        // Example: table "t" with "id=?" gives "DELETE FROM t WHERE id=?", while a null or empty
        // clause gives "DELETE FROM t", which removes every row.
        sql.append(TextUtils.isEmpty(whereClause) ? empty : " WHERE " + whereClause);
        SqlStatement statement = D(sql.toString());
        l1.a_2.d(statement, whereArgs);
        // C() runs executeUpdateDelete on the compiled statement and returns the number of rows
        // deleted.
        return statement.C();
    }

    @Override
    public void m() {
        database.beginTransaction();
    }

    @Override
    public Cursor q(final l1.e_2 query) {
        return database.rawQueryWithFactory(
            new SQLiteDatabase.CursorFactory() {
                @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
                public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
                    query.a(new SqliteProgramWrapper(sqliteQuery));
                    return new SQLiteCursor(driver, editTable, sqliteQuery);
                }
            }, query.b(), EMPTY_ARGS, null);
    }

    @Override
    public Cursor t(String str, Object[] bindArgs) {
        return q(new l1.a_2(str, bindArgs));
    }

    @Override
    public List<Pair<String, String>> u() {
        return database.getAttachedDbs();
    }

    @Override
    public void y(String str) {
        database.execSQL(str);
    }
}
