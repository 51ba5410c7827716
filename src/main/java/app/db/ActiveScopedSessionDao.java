/*
 * Inserts and clears rows of active_scoped_session. InsertActiveSessionTask binds a session into a
 * cached INSERT and runs it through insertActiveSession, which turns a -1 row id into
 * OperationFailedException. The task catches that, logs it and returns -1; call() rethrows unless
 * retryCount is 4. DeleteActiveSessionTask removes all rows and can run directly, as a Callable,
 * or as a Single. Both tasks use their own database field when it is set and Database2's default
 * otherwise, and they notify table listeners only after a change.
 */
package app.db;

import app.session2.ActiveScopedSession;
import app.session2.ScopedSessionMapper;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;
import operations.Deletable;
import operations.Insertable;
import io.reactivex.Single;
import l1.SqlStatement;

import java.util.concurrent.Callable;

/**
 * ActiveScopedSession database interactions.
 */
public final class ActiveScopedSessionDao {

    //<editor-fold desc="Internal query executors">
    public static long insertActiveSession(final ActiveScopedSession obj,
                                           final StatementCache2 compiler,
                                           final StatementCache cache) {
        if (Database2.loggingEnabled) {
            DbLog.debug("INSERT\n  table: active_scoped_session\n  object: %s", obj.toString());
        }
        final SqlStatement statement
            = cache.getCachedStatement("active_scoped_session",
                "INSERT%s INTO active_scoped_session (access_token, access_token_expires_in, access_token_created, refresh_token, refresh_token_expires_in, refresh_token_created, acquired_with) VALUES (?, ?, ?, ?, ?, ?, ?)",
                compiler);
        final long id;
        // Binding and executing share one cached statement object. The lock stops another thread
        // from rebinding its arguments between bind and executeInsert.
        synchronized (statement) {
            ScopedSessionMapper.bind(statement, obj);
            id = statement.executeInsert();
        }
        if (Database2.loggingEnabled) {
            DbLog.debug("INSERT id: %s", id);
        }
        // A -1 id marks a failed insert here. It is turned into an exception so callers cannot
        // mistake it for a row id.
        if (id == -1L) {
            throw new OperationFailedException("Failed to insert " + obj);
        }
        return id;
    }
    //</editor-fold>

    //<editor-fold desc="Task implementations">
    public static final class InsertActiveSessionTask implements Insertable, Callable<Long> {
        public final ActiveScopedSession session;
        /**
         * Handed to each StatementCache this task creates, and checked against 4 in call().
         */
        public int retryCount = 0;
        public Database database;

        public InsertActiveSessionTask(final ActiveScopedSession session) {
            this.session = session;
        }

        public static InsertActiveSessionTask create(final ActiveScopedSession session) {
            return new InsertActiveSessionTask(session);
        }

        @Override
        public long executeInsert() {
            final Database database = this.database != null ? this.database : Database2.getDatabase();
            final StatementCache2 compiler = database.statementCache("Core", 2);
            // A new cache is made for every run and closed in finally, whether the insert succeeds
            // or throws.
            final StatementCache statementCache = new StatementCache(retryCount, 0, null);
            final long id;
            try {
                id = insertActiveSession(session, compiler, statementCache);
                // Listeners are notified only after a successful insert. A failure skips this and
                // returns -1.
                database.notifyChange(ActiveScopedSessionTable.instance.name);
            } catch (final OperationFailedException e) {
                if (Database2.loggingEnabled) {
                    DbLog.error(e, "Operation failed");
                }
                return -1L;
            } finally {
                statementCache.close();
            }
            return id;
        }

        @Override
        public Long call() {
            final long id = executeInsert();
            // At retryCount 4, a failure returns -1 instead of throwing, so a caller at that count
            // must check the value.
            if (id == -1L && retryCount != 4) {
                throw new OperationFailedException("Failed to insert " + session);
            }
            return id;
        }
    }

    public static final class DeleteActiveSessionTask implements Deletable, Callable<Integer> {

        public Database database;

        public static DeleteActiveSessionTask create() {
            return new DeleteActiveSessionTask();
        }

        @Override
        public Single<Integer> toSingle() {
            return Single.fromCallable(this);
        }

        @Override
        public int executeDelete() {
            final Database database = this.database != null ? this.database : Database2.getDatabase();
            // The where clause "1" matches every row, so all sessions are deleted. The null
            // argument array is fine because the clause has no placeholders.
            final int affectedRows = database.getWritableDatabase().delete(
                "active_scoped_session",
                "1",
                null
            );
            // No notification is sent when the table was already empty.
            if (affectedRows > 0) {
                database.notifyChange(ActiveScopedSessionTable.instance.name);
            }
            return affectedRows;
        }

        @Override
        public Integer call() {
            return executeDelete();
        }
    }
    //</editor-fold>
}
