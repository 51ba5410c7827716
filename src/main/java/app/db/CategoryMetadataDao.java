/*
 * Inserts one PfmCategoryMetadata row into pfm_category_metadata. insertMetadata binds and
 * executes against a StatementCache owned by its caller and throws when the id is -1.
 * CategoryMetadataInsertTask wraps that call, supplying the database, the statement cache and the
 * table notification. It offers both a form that returns -1 on failure and a Callable that throws.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import l1.SqlStatement;
import na.c_2;
import app.pfm.data.PfmCategoryMetadata;
import app.pfm.data.PfmCategoryMetadataMapper;

import java.util.concurrent.Callable;

public final class CategoryMetadataDao {
    public static final class CategoryMetadataInsertTask implements c_2, Callable<Long> {
        public int conflictAlgorithm = 0;
        public Database database = null;
        public final PfmCategoryMetadata metadata;

        public CategoryMetadataInsertTask(PfmCategoryMetadata metadata) {
            this.metadata = metadata;
        }

        public static CategoryMetadataInsertTask of(PfmCategoryMetadata obj) {
            return new CategoryMetadataInsertTask(obj);
        }

        /**
         * Returns the new id, or -1 when insertMetadata throws OperationFailedException. The
         * CategoryMetadataTable notification is sent only on success, because the exception skips
         * that line. The cache created here is closed on every exit.
         */
        @Override
        public long b() {
            Database database = this.database != null ? this.database : Database2.getDatabase();
            StatementCache2 classKey = database.getHandle("Overview", 7);
            StatementCache statementCache = new StatementCache(conflictAlgorithm, 0, null);
            try {
                long insertId = CategoryMetadataDao.insertMetadata(metadata, classKey, statementCache);
                database.notifyTableChanged(CategoryMetadataTable.instance.tableName);
                return insertId;
            } catch (OperationFailedException e) {
                if (Database2.debug) {
                    DbLog.error(e, "Operation failed");
                }
                return -1L;
            } finally {
                statementCache.close();
            }
        }

        @Override
        public Long call() {
            long id = b();
            // A -1 result is turned back into an exception unless conflictAlgorithm equals 4, in
            // which case -1 is returned as the result.
            if (id == -1L && conflictAlgorithm != 4) {
                throw new OperationFailedException("Failed to insert " + metadata);
            }
            return id;
        }
    }

    /**
     * Neither closes statementCache nor notifies; the caller owns both. Binding and execution hold
     * the statement's lock together, and a -1 id throws instead of being returned.
     */
    public static long insertMetadata(PfmCategoryMetadata metadata, StatementCache2 classKey, StatementCache statementCache) {
        if (Database2.debug) {
            DbLog.debug("INSERT\n  table: pfm_category_metadata\n  object: %s", metadata.toString());
        }
        SqlStatement statement = statementCache.getCachedStatement("pfm_category_metadata", "INSERT%s INTO pfm_category_metadata (language, created) VALUES (?, ?)", classKey);
        final long id;
        synchronized (statement) {
            PfmCategoryMetadataMapper.bind(statement, metadata);
            id = statement.S0();
        }
        if (Database2.debug) {
            DbLog.debug("INSERT id: %s", id);
        }
        if (id == -1L) {
            throw new OperationFailedException("Failed to insert " + metadata);
        }
        return id;
    }
}
