/*
 * Inserts a batch of PfmCategoryData into pfm_category_data inside one database transaction,
 * either directly through insertAll or through the emitter-driven d method. Both paths use the
 * configured database or fall back to Database2.getDatabase(). They take a cached INSERT statement
 * from a fresh StatementCache built from conflictAlgorithm, bind each item with
 * PfmCategoryDataMapper, and record whether any row received an id. The CategoryDataView table
 * notification fires only after the transaction ends, and only when at least one row was inserted.
 * Callers may set conflictAlgorithm and database before calling either method.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import b40.c_2;
import b40.e_2;
import l1.SqlStatement;
import app.pfm.data.PfmCategoryData;
import app.pfm.data.PfmCategoryDataMapper;

public final class CategoryListInserter implements e_2 {
    /**
     * Read at each call and handed to the new StatementCache, so a change made before insertAll or
     * d takes effect for that call.
     */
    public int conflictAlgorithm = 0;
    /**
     * When null, each call uses Database2.getDatabase().
     */
    public Database database = null;
    public final Iterable<PfmCategoryData> items;

    public CategoryListInserter(Iterable<PfmCategoryData> items) {
        this.items = items;
    }

    public static CategoryListInserter of(Iterable<PfmCategoryData> items) {
        return new CategoryListInserter(items);
    }

    /**
     * Returns true when at least one item got an id other than -1; an empty iterable gives false
     * and sends no notification. An OperationFailedException ends the transaction without marking
     * it successful and returns false. The statement cache is closed on every exit.
     */
    public boolean insertAll() {
        Database database = this.database != null ? this.database : Database2.getDatabase();
        StatementCache2 classKey = database.getHandle("Overview", 8);
        StatementCache statementCache = new StatementCache(conflictAlgorithm, 0, null);
        SqlStatement statement = statementCache.getCachedStatement("pfm_category_data", "INSERT%s INTO pfm_category_data (category_id, parent_category_id, name, language) VALUES (?, ?, ?, ?)", classKey);
        DbTransaction transaction = database.getTransaction();
        try {
            boolean result = false;
            try {
                // The statement's lock is held across the whole loop, so no other holder of the
                // same statement object can bind between this loop's bind and execute steps.
                synchronized (statement) {
                    for (PfmCategoryData item : items) {
                        if (Database2.debug) {
                            DbLog.debug("INSERT\n  table: pfm_category_data\n  object: %s", item.toString());
                        }

                        PfmCategoryDataMapper.bind(statement, item);
                        final long id = statement.S0();

                        if (Database2.debug) {
                            DbLog.debug("INSERT id: %s", id);
                        }
                        // An id of -1 aborts the batch unless statementCache.isReplace is set, in
                        // which case that item is skipped. For example, under isReplace, items
                        // returning 5 and then -1 leave result true.
                        if (id == -1L) {
                            if (!statementCache.isReplace) {
                                throw new OperationFailedException("Failed to insert " + item);
                            }
                        } else {
                            result = true;
                        }
                    }
                }
                // Reached only after every item passed, so a failed item leaves the transaction
                // unmarked when endTransaction runs.
                transaction.setTransactionSuccessful();
            } catch (OperationFailedException e) {
                if (Database2.debug) {
                    DbLog.error(e, "Operation failed");
                }
                return false;
            } finally {
                transaction.endTransaction();
            }
            if (result) {
                database.notifyTableChanged(CategoryDataView.instance.tableName);
            }
            return result;
        } finally {
            statementCache.close();
        }
    }

    @Override
    public void d(final c_2 emitter) {
        Database database = this.database != null ? this.database : Database2.getDatabase();
        StatementCache2 classKey = database.getHandle("Overview", 8);
        StatementCache statementCache = new StatementCache(conflictAlgorithm, 0, null);

        // The object from f40.d_2.b() is passed to emitter.d before any work. Its f() is checked
        // before each item, and a true value aborts the loop with OperationFailedException.
        f40.c_2 disposable = f40.d_2.b();
        emitter.d(disposable);

        SqlStatement statement = statementCache.getCachedStatement("pfm_category_data", "INSERT%s INTO pfm_category_data (category_id, parent_category_id, name, language) VALUES (?, ?, ?, ?)", classKey);
        DbTransaction transaction = database.getTransaction();
        boolean result = false;
        try {
            synchronized (statement) {
                for (PfmCategoryData item : items) {
                    if (Database2.debug) {
                        DbLog.debug("INSERT\n  table: pfm_category_data\n  object: %s", item.toString());
                    }
                    if (disposable.f()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                    }
                    PfmCategoryDataMapper.bind(statement, item);
                    final long id = statement.S0();

                    if (Database2.debug) {
                        DbLog.debug("INSERT id: %s", id);
                    }
                    if (id == -1L) {
                        if (!statementCache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + item);
                        }
                    } else {
                        result = true;
                    }
                }
            }
            transaction.setTransactionSuccessful();
        } catch (Throwable e) {
            try {
                if (!disposable.f()) {
                    emitter.a(e);
                }
            } finally {
                transaction.endTransaction();
                emitter.b();
            }
            statementCache.close();
            return;
        }
        // On success the transaction ends before the notification, as in insertAll, and emitter.b
        // runs after it.
        transaction.endTransaction();
        if (result) {
            database.notifyTableChanged(CategoryDataView.instance.tableName);
        }
        emitter.b();
        statementCache.close();
    }
}
