/*
 * Inserts a batch of SplitCategoryData into split_category_data as one transaction. insertAll
 * returns a boolean, and d runs the same work through the emitter passed to it. Both paths take
 * the default database when none is set and create a StatementCache whose conflict mode is
 * retryCount. They fetch one INSERT statement from the "Overview" statement cache and bind each
 * row while holding that statement's lock. A row whose execution yields -1 stops the batch unless
 * isReplace is set, and SplitCategoryDataTable listeners are notified only when some row was
 * inserted. Once the try block is entered, every exit path closes the StatementCache.
 */
package app.db;

import app.pfm.data.SplitCategoryData;
import app.pfm.data.SplitCategoryDataMapper;
import sqlitemagic.SplitCategoryDataTable;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;

@SuppressWarnings("ConstantConditions")
public final class SplitCategoryInserter implements b40.e_2 {

    public Database database;
    /**
     * Becomes the StatementCache conflict mode; only 4 turns on isReplace, which lets rows that
     * return -1 pass.
     */
    public int retryCount = 0;
    /**
     * Iterated once per call while the statement's monitor is held.
     */
    public final Iterable<SplitCategoryData> splitCategories;

    public SplitCategoryInserter(Iterable<SplitCategoryData> splitCategories) {
        this.splitCategories = splitCategories;
    }

    public static SplitCategoryInserter create(Iterable<SplitCategoryData> splitCategories) {
        return new SplitCategoryInserter(splitCategories);
    }

    public boolean insertAll() {
        Database database = this.database;
        if (database == null) {
            database = DatabaseDefaults.defaultDatabase();
        }
        final StatementCache2 statementCache = database.statementCache("Overview", 9);
        final StatementCache cache = new StatementCache(retryCount, 0, null);
        // Fetched once and rebound for every row in the loop.
        final l1.SqlStatement statement = cache.getCachedStatement(
                "split_category_data",
                "INSERT%s INTO split_category_data (id, transaction_id, category_id, amount, currency) VALUES (?, ?, ?, ?, ?)",
                statementCache
        );
        boolean anyInserted = false;
        // Begun before the try, so any failure inside the loop still reaches endTransaction in a
        // catch.
        final DbTransaction transaction = database.beginTransaction();
        try {
            synchronized (statement) {
                for (final SplitCategoryData splitCategory : splitCategories) {
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT\n  table: split_category_data\n  object: %s", splitCategory.toString());
                    }
                    SplitCategoryDataMapper.bind(statement, splitCategory);
                    final long insertedId = statement.S0();
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT id: %s", insertedId);
                    }
                    // Take three rows where the second returns -1. With isReplace, the third still
                    // runs and insertAll returns true. Without it, the exception skips
                    // setTransactionSuccessful and insertAll returns false.
                    if (insertedId == -1) {
                        if (!cache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + splitCategory);
                        }
                    } else {
                        anyInserted = true;
                    }
                }
            }
            transaction.setTransactionSuccessful();
        } catch (OperationFailedException operationFailed) {
            if (DatabaseDefaults.DEBUG) {
                DbLog.error(operationFailed, "Operation failed");
            }
            transaction.endTransaction();
            cache.close();
            return false;
        } catch (Throwable throwable) {
            transaction.endTransaction();
            cache.close();
            throw throwable;
        }
        transaction.endTransaction();
        // With an empty iterable, anyInserted stays false, so nothing is notified and false is
        // returned.
        if (anyInserted) {
            database.notifyChange(SplitCategoryDataTable.INSTANCE.name);
        }
        cache.close();
        return anyInserted;
    }

    @Override
    public void d(b40.c_2 emitter) {
        Database database = this.database;
        if (database == null) {
            database = DatabaseDefaults.defaultDatabase();
        }
        final StatementCache2 statementCache = database.statementCache("Overview", 9);
        final StatementCache cache = new StatementCache(retryCount, 0, null);
        // Handed to emitter.d before the statement is fetched; the loop consults its f() for each
        // row.
        final f40.c_2 disposable = f40.d_2.b();
        emitter.d(disposable);
        final l1.SqlStatement statement = cache.getCachedStatement(
                "split_category_data",
                "INSERT%s INTO split_category_data (id, transaction_id, category_id, amount, currency) VALUES (?, ?, ?, ?, ?)",
                statementCache
        );
        boolean anyInserted = false;
        final DbTransaction transaction = database.beginTransaction();
        try {
            synchronized (statement) {
                for (final SplitCategoryData splitCategory : splitCategories) {
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT\n  table: split_category_data\n  object: %s", splitCategory.toString());
                    }
                    // A true f() aborts the batch with an exception, which the catch below handles
                    // like any other failure.
                    if (disposable.f()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                    }
                    SplitCategoryDataMapper.bind(statement, splitCategory);
                    final long insertedId = statement.S0();
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT id: %s", insertedId);
                    }
                    if (insertedId == -1) {
                        if (!cache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + splitCategory);
                        }
                    } else {
                        anyInserted = true;
                    }
                }
            }
            transaction.setTransactionSuccessful();
        } catch (Throwable throwable) {
            try {
                if (!disposable.f()) {
                    emitter.a(throwable);
                }
            } catch (Throwable errorFailure) {
                transaction.endTransaction();
                emitter.b();
                cache.close();
                throw errorFailure;
            }
            transaction.endTransaction();
            emitter.b();
            cache.close();
            return;
        }
        transaction.endTransaction();
        // On success the order is: end the transaction, notify if anything was inserted, call
        // emitter.b, close the cache.
        if (anyInserted) {
            database.notifyChange(SplitCategoryDataTable.INSTANCE.name);
        }
        emitter.b();
        cache.close();
    }
}
