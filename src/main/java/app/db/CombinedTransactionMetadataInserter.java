/*
 * Inserts one CombinedTransactionQueryMetadata row into combined_transaction_query_metadata.
 * insertMetadata does the work with caches handed in and throws on failure. Inserter wraps it: it
 * picks the database, builds a per-call StatementCache from its conflictAlgorithm, notifies table
 * observers on success and turns a failed insert into -1. call() then rethrows that failure unless
 * conflictAlgorithm is 4.
 */
package app.db;

import app.insert.Insertable;
import l1.SqlStatement;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;
import transaction.overview.CombinedTransactionQueryMetadata;
import transaction.overview.TransactionQueryMetadataMapper;
import sqlitemagic.CombinedTransactionQueryMetadataTable;

import java.util.concurrent.Callable;

public final class CombinedTransactionMetadataInserter {
    public static long insertMetadata(CombinedTransactionQueryMetadata object, StatementCache2 cache, StatementCache statements) {
        if (Database2.loggingEnabled) {
            DbLog.debug("INSERT\n  table: combined_transaction_query_metadata\n  object: %s", new Object[]{object.toString()});
        }

        // The statement is fetched by table name, with the pattern's %s passed unformatted to
        // getCachedStatement; the four values are bound in the column order written here.
        SqlStatement stmt = statements.getCachedStatement("combined_transaction_query_metadata", "INSERT%s INTO combined_transaction_query_metadata (account_id, start_cursor, end_cursor, has_next_page) VALUES (?, ?, ?, ?)", cache);
        long rowId;
        // A cached statement can be shared, so binding and executing happen under its lock;
        // otherwise another thread could rebind values between the two steps.
        synchronized(stmt) {
            TransactionQueryMetadataMapper.bind(stmt, object);
            rowId = stmt.executeInsert();
        }

        if (Database2.loggingEnabled) {
            DbLog.debug("INSERT id: %s", new Object[]{rowId});
        }

        if (rowId == -1L) {
            throw new OperationFailedException("Failed to insert " + object);
        } else {
            return rowId;
        }
    }

    public static final class Inserter implements Insertable, Callable<Long> {
        public final CombinedTransactionQueryMetadata metadata;
        public Database database;
        public int conflictAlgorithm;

        public Inserter(CombinedTransactionQueryMetadata metadata) {
            this.conflictAlgorithm = 0;
            this.metadata = metadata;
        }

        public static Inserter of(CombinedTransactionQueryMetadata object) {
            return new Inserter(object);
        }

        @Override
        public Long call() {
            long rowId = this.executeInsert();
            // executeInsert reports failure as -1 instead of throwing. call() turns that back into
            // an exception, except when conflictAlgorithm is 4, where -1 is returned as is.
            if (rowId == -1L && this.conflictAlgorithm != 4) {
                throw new OperationFailedException("Failed to insert " + this.metadata);
            } else {
                return rowId;
            }
        }

        @Override
        public long executeInsert() {
            // Without an explicitly set database the default one is used. The StatementCache is
            // new for each call and is closed in finally on success, failure or exception; only
            // OperationFailedException becomes -1.
            Database database = this.database == null ? Database2.getDefault() : this.database;
            StatementCache2 cache = database.statementCache("Overview", 0);
            StatementCache statements = new StatementCache(this.conflictAlgorithm, 0, null);

            long rowId;
            try {
                rowId = CombinedTransactionMetadataInserter.insertMetadata(this.metadata, cache, statements);
                // Observers of the table are notified only after a successful insert, never on the
                // -1 path.
                database.notifyChange(CombinedTransactionQueryMetadataTable.INSTANCE.tableName);
            } catch (OperationFailedException e) {
                if (Database2.loggingEnabled) {
                    DbLog.error(e, "Operation failed");
                }

                return -1L;
            } finally {
                statements.close();
            }

            return rowId;
        }

    }
}
