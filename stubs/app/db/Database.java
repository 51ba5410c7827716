package app.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import l1.SqlStatement;
import l1.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for sqlitemagic's DbConnection (the library is not served): the app's open database
 * (the one d4_2 opens, an l1.b_2 through m1.c_2), with its transactions, per-module statement
 * caches and the stream of table changes that the observing queries re-run on. The callers name
 * each member in several ways; every further name hands on to the first.
 */
public final class Database {
    private final SupportSQLiteDatabase database;
    private final Map<String, TableHandle> statementCaches = new HashMap<>();
    private final Subject<String> tableChanges = PublishSubject.<String>create().toSerialized();
    /** Tables changed inside the open transaction of this thread: told when it ends. */
    private final ThreadLocal<java.util.Set<String>> pendingChanges =
            ThreadLocal.withInitial(java.util.LinkedHashSet::new);

    public Database(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public SupportSQLiteDatabase getWritableDatabase() {
        return database;
    }

    public SupportSQLiteDatabase writableDatabase() {
        return database;
    }

    // ---- statements ----

    /** Compiles sql into the project's statement type (l1.SqlStatement). */
    public SqlStatement compileStatement(String sql) {
        if (database instanceof b_2) {
            return ((b_2) database).D(sql);
        }
        throw new IllegalStateException("The database was not opened through m1.c_2");
    }

    public void execSql(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /** execSQL */
    public void y(String sql) {
        database.execSQL(sql);
    }

    public Cursor rawQuery(String sql, Object[] args) {
        return database.query(sql, args);
    }

    /** The statement cache of one module's statement group, created on first use. */
    public synchronized TableHandle statementCache(String module, int group) {
        String key = module + ':' + group;
        TableHandle cache = statementCaches.get(key);
        if (cache == null) {
            cache = new ModuleDatabase(this);
            statementCaches.put(key, cache);
        }
        return cache;
    }

    public TableHandle handle(String module, int group) {
        return statementCache(module, group);
    }

    public TableHandle getTableHandle(String module, int group) {
        return statementCache(module, group);
    }

    public ModuleDatabase getTable(String module, int group) {
        return (ModuleDatabase) statementCache(module, group);
    }

    public StatementCache2 getStatementCache(String module, int group) {
        return statementCache(module, group);
    }

    public StatementCache2 openStatementCache(String module, int group) {
        return statementCache(module, group);
    }

    public StatementCache2 acquireStatementCache(String module, int group) {
        return statementCache(module, group);
    }

    public StatementCache2 openStatements(String module, int group) {
        return statementCache(module, group);
    }

    public StatementCache2 getHandle(String module, int group) {
        return statementCache(module, group);
    }

    // ---- transactions ----

    /** Begins a transaction; closing it ends it (committing when it was marked successful). */
    public DatabaseTransaction beginTransaction() {
        database.beginTransaction();
        return new DatabaseTransaction() {
            @Override
            public void setTransactionSuccessful() {
                database.setTransactionSuccessful();
            }

            @Override
            public void endTransaction() {
                Database.this.endTransaction();
            }

            @Override
            public void close() {
                Database.this.endTransaction();
            }
        };
    }

    public DatabaseTransaction newTransaction() {
        return beginTransaction();
    }

    public DbTransaction transaction() {
        return beginTransaction();
    }

    public DbTransaction getTransaction() {
        return beginTransaction();
    }

    /** beginTransaction on the database (l1.b_2's short name) */
    public void m() {
        database.beginTransaction();
    }

    /** setTransactionSuccessful on the database (l1.b_2's short name) */
    public void T() {
        database.setTransactionSuccessful();
    }

    /** endTransaction on the database (l1.b_2's short name) */
    public void i0() {
        endTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /** Ends the transaction; once the outermost one ends, the tables changed in it are told. */
    public void endTransaction() {
        database.endTransaction();
        if (!database.inTransaction()) {
            sendPendingChanges();
        }
    }

    private void sendPendingChanges() {
        java.util.Set<String> changed = pendingChanges.get();
        java.util.List<String> tables = new java.util.ArrayList<>(changed);
        changed.clear();
        for (String table : tables) {
            tableChanges.onNext(table);
        }
    }

    /**
     * Deletes the rows of every table of the app's database (its schema stays), in one
     * transaction, and tells the observing queries of each table.
     */
    public void clearData() {
        java.util.List<String> tables = new java.util.ArrayList<>();
        try (Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'android_%'")) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        database.beginTransaction();
        try {
            for (String table : tables) {
                database.execSQL("DELETE FROM \"" + table.replace("\"", "\"\"") + "\"");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        for (String table : tables) {
            notifyChange(table);
        }
    }

    // ---- table changes ----

    /**
     * The names of the tables that change, as they change (on the writer's thread; the observing
     * queries re-run on the io scheduler, see Sql.kt and LoginState).
     */
    public Observable<String> tableChanges() {
        return tableChanges;
    }

    /** Tells the observing queries of tableName, at the end of the open transaction if there is one. */
    public void notifyChange(String tableName) {
        if (database.inTransaction()) {
            pendingChanges.get().add(tableName);
        } else {
            sendPendingChanges();
            tableChanges.onNext(tableName);
        }
    }

    public void notifyChange(Table<?> table) {
        notifyChange(table.tableName);
    }

    public void notifyTableChanged(String tableName) {
        notifyChange(tableName);
    }

    public void notifyTableChanged(Table<?> table) {
        notifyChange(table.tableName);
    }

    public void notifyChanged(String tableName) {
        notifyChange(tableName);
    }

    /** notifyChange under the name that the message center's inserter calls, with its table as SchedulerSettings names it. */
    public void setPriority(String tableName) {
        notifyChange(tableName);
    }

    public void notifyChanged(Table<?> table) {
        notifyChange(table.tableName);
    }

    public void notifyTableChange(String tableName) {
        notifyChange(tableName);
    }

    public void notifyTableChange(Table<?> table) {
        notifyChange(table.tableName);
    }
}
