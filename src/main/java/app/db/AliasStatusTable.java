/*
 * Adds rows to alias_status_data and removes all of them, either directly or through Callable
 * wrappers. insertAliasStatus binds one AliasStatusData to a statement taken from the caller's
 * StatementCache. It executes that statement under the statement's lock and turns an id of -1 into
 * OperationFailedException. InsertAliasStatusData resolves a database and builds a StatementCache
 * per call. It converts that exception back into -1 and notifies AliasStatusDataTable listeners
 * after a successful insert. DeleteAliasStatusData deletes every row and notifies only when
 * something was removed.
 */
package app.db;

import app.alias3.AliasStatusData;
import app.alias3.AliasStatusDataMapper;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;
import dbops.Deletable;
import dbops.Insertable;
import java.util.concurrent.Callable;

public final class AliasStatusTable {

    public static long insertAliasStatus(AliasStatusData aliasStatus, StatementCache2 statementCache, StatementCache cache) {
        if (DatabaseDefaults.DEBUG) {
            DbLog.debug("INSERT\n  table: alias_status_data\n  object: %s", aliasStatus.toString());
        }
        // The %s in the SQL is not filled here; the string goes unchanged to getCachedStatement,
        // which hands it on with the cache's mode or uses it as is.
        final l1.SqlStatement statement = cache.getCachedStatement(
                "alias_status_data",
                "INSERT%s INTO alias_status_data (type, iban, phone_number) VALUES (?, ?, ?)",
                statementCache
        );
        final long insertedId;
        // Holding the statement's monitor keeps two threads that share this statement object from
        // interleaving their bind and execute steps.
        synchronized (statement) {
            AliasStatusDataMapper.bindValues(statement, aliasStatus);
            insertedId = statement.S0();
        }
        if (DatabaseDefaults.DEBUG) {
            DbLog.debug("INSERT id: %s", insertedId);
        }
        // A -1 id is never returned from this method; it becomes an exception, so callers see only
        // real ids.
        if (insertedId == -1) {
            throw new OperationFailedException("Failed to insert " + aliasStatus);
        }
        return insertedId;
    }

    public static final class DeleteAliasStatusData implements Deletable, Callable<Integer> {

        public Database database;

        public static DeleteAliasStatusData create() {
            return new DeleteAliasStatusData();
        }

        @Override
        public b40.w_2<Integer> asObservable() {
            return b40.w_2.x(this);
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public int deleteAll() {
            // A null field falls back to DatabaseDefaults.defaultDatabase() at the time of the
            // call.
            Database database = this.database;
            if (database == null) {
                database = DatabaseDefaults.defaultDatabase();
            }
            // The where clause "1" matches every row, so the whole table is cleared.
            final int deleteCount = database.writableDatabase()
                    .delete("alias_status_data", "1", null);
            // On an already empty table deleteCount is 0 and no change is reported.
            if (deleteCount > 0) {
                database.notifyChange(AliasStatusDataTable.INSTANCE.name);
            }
            return deleteCount;
        }

        @Override
        public Integer call() {
            return deleteAll();
        }

    }

    public static final class InsertAliasStatusData implements Insertable, Callable<Long> {

        public Database database;
        /**
         * Passed to StatementCache as its conflict mode, so only a value of 4 sets isReplace
         * there.
         */
        public int retryCount = 0;
        public final AliasStatusData aliasStatus;

        public InsertAliasStatusData(AliasStatusData aliasStatus) {
            this.aliasStatus = aliasStatus;
        }

        public static InsertAliasStatusData create(AliasStatusData aliasStatus) {
            return new InsertAliasStatusData(aliasStatus);
        }

        @Override
        public Long call() {
            final long result = insertWithResult();
            // -1 is returned only when retryCount is 4; with any other value a failed insert
            // reaches the caller as OperationFailedException.
            if (result != -1 || retryCount == 4) {
                return result;
            }
            throw new OperationFailedException("Failed to insert " + aliasStatus);
        }

        @Override
        public long insertWithResult() {
            Database database = this.database;
            if (database == null) {
                database = DatabaseDefaults.defaultDatabase();
            }
            final StatementCache2 statementCache = database.statementCache("Services", 0);
            // A new cache per call, with cache mode 0; the finally block closes it whether the
            // insert succeeded or failed.
            final StatementCache cache = new StatementCache(retryCount, 0, null);
            try {
                final long result = AliasStatusTable.insertAliasStatus(aliasStatus, statementCache, cache);
                // Reached only when insertAliasStatus returned without throwing, so failed inserts
                // notify nobody.
                database.notifyChange(AliasStatusDataTable.INSTANCE.name);
                return result;
            } catch (OperationFailedException operationFailed) {
                if (DatabaseDefaults.DEBUG) {
                    DbLog.error(operationFailed, "Operation failed");
                }
                return -1;
            } finally {
                cache.close();
            }
        }

    }
}
