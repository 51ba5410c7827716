/*
 * Holds at most one compiled read statement and one compiled write statement for a database, plus
 * uncached compile helpers. Each cached statement is compiled on first request and reused after
 * that. close empties both slots, closes what it took out and drops the database, after which
 * every compile path throws IllegalStateException.
 */
package app.db;

import l1.SqlStatement;

import java.util.concurrent.atomic.AtomicReference;

public class StatementCache2 {
    public final AtomicReference<SqlStatement> readCache;
    public final AtomicReference<SqlStatement> writeCache;
    public Database database;

    public StatementCache2(Database database) {
        this.readCache = new AtomicReference<>();
        this.writeCache = new AtomicReference<>();
        this.database = database;
    }

    public void close() {
        // getAndSet hands each statement to exactly one closer, so a second close finds null and
        // does nothing. A failure closing the read statement is swallowed, so the write statement
        // is still closed.
        SqlStatement statement = this.readCache.getAndSet(null);
        if(statement != null) {
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }

        statement = this.writeCache.getAndSet(null);
        if(statement != null) {
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }

        this.database = null;
    }

    public SqlStatement compile(String sql) {
        Database database = this.database;
        if(database == null) {
            throw new IllegalStateException("DB connection closed");
        } else {
            return database.compileStatement(sql);
        }
    }

    public SqlStatement compileFormatted(String pattern, int flags) {
        Database database = this.database;
        if(database == null) {
            throw new IllegalStateException("DB connection closed");
        } else {
            // flags is used as an index into FormatArgs.values, and that entry fills the pattern's
            // placeholder.
            return database.compileStatement(String.format(pattern, new Object[]{FormatArgs.values[flags]}));
        }
    }

    /**
     * The first call compiles sql with its placeholder filled by an empty argument and stores the
     * result. Later calls return that stored statement whatever sql they pass, so one cache serves
     * one read statement.
     */
    public SqlStatement cachedReadStatement(String sql) {
        SqlStatement statement = this.readCache.get();
        if(statement == null) {
            Database database = this.database;
            if(database == null) {
                throw new IllegalStateException("DB connection closed");
            } else {
                statement = database.compileStatement(String.format(sql, new Object[]{""}));
                this.readCache.set(statement);
                return statement;
            }
        } else {
            return statement;
        }
    }

    /**
     * Mirrors cachedReadStatement for the write slot; the two slots are independent, so a read and
     * a write statement never replace each other.
     */
    public SqlStatement cachedWriteStatement(String sql) {
        SqlStatement statement = this.writeCache.get();
        if(statement == null) {
            Database database = this.database;
            if(database == null) {
                throw new IllegalStateException("DB connection closed");
            } else {
                statement = database.compileStatement(String.format(sql, new Object[]{""}));
                this.writeCache.set(statement);
                return statement;
            }
        } else {
            return statement;
        }
    }
}
