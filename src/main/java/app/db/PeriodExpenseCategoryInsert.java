/*
 * Inserts a batch of period expense category rows in one transaction, either synchronously through
 * insertAll or as an RxJava Completable source through subscribe. Both paths pick the database,
 * take a cached insert statement, bind and execute it per item, and notify listeners of the table
 * only when at least one row went in. A failed insert (id -1) stops the batch unless the statement
 * cache reports replace mode, in which case the item is skipped. The emitter path also aborts when
 * the subscriber disposes mid-batch.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.mapping.PeriodExpenseCategoryData;
import app.database.mapping.PeriodExpenseCategoryDataMapper;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public final class PeriodExpenseCategoryInsert implements CompletableOnSubscribe {
    /**
     * Iterated once per insertAll or subscribe call, so it must be re-iterable if the instance is
     * run more than once.
     */
    public final Iterable<PeriodExpenseCategoryData> items;
    /**
     * Passed as the first argument to each new StatementCache.
     */
    public int startIndex = 0;
    /**
     * Optional database override; when null, the shared Database2 instance is used.
     */
    public Database database;

    public PeriodExpenseCategoryInsert(Iterable<PeriodExpenseCategoryData> items) {
        this.items = items;
    }

    public static PeriodExpenseCategoryInsert of(Iterable<PeriodExpenseCategoryData> items) {
        return new PeriodExpenseCategoryInsert(items);
    }

    public boolean insertAll() {
        Database db = database;
        if (db == null) {
            db = Database2.getInstance();
        }
        StatementCache2 sc2 = db.acquireStatementCache("Overview", 12);
        StatementCache sc = new StatementCache(startIndex, 0, null);
        // The table name and the INSERT%s template go to the cache, which supplies the prepared
        // statement for the seven bound columns.
        SupportSQLiteStatement insert = sc.getCachedStatement("period_expense_category_data", "INSERT%s INTO period_expense_category_data (customer_id, period_start, period_end_inclusive, period_length_in_months, category_id, expenses, currency) VALUES (?, ?, ?, ?, ?, ?, ?)", sc2);
        DbTransaction transaction = db.beginTransaction();
        boolean modified = false;
        try {
            // Locks the cached statement so no other thread binds or executes it between this bind
            // and insert.
            synchronized (insert) {
                for (PeriodExpenseCategoryData objectToInsert : items) {
                    if (Database2.DEBUG) {
                        DbLog.debug("INSERT\n  table: period_expense_category_data\n  object: %s", objectToInsert.toString());
                    }
                    PeriodExpenseCategoryDataMapper.bind(insert, objectToInsert);
                    long id = insert.executeInsert();
                    if (Database2.DEBUG) {
                        DbLog.debug("INSERT id: %s", id);
                    }
                    // executeInsert returns -1 when the row was not inserted.
                    boolean insertFailed = id == -1L;
                    if (insertFailed) {
                        if (!sc.isReplace) {
                            throw new OperationFailedException("Failed to insert " + objectToInsert);
                        }
                        // In replace mode a failed row is skipped and does not count toward
                        // modified.
                        continue;
                    }
                    modified = true;
                }
            }
            // Reached only when every item was handled; a failure jumps past it, so the
            // transaction ends without being marked successful.
            transaction.setTransactionSuccessful();
        } catch (com.siimkinks.sqlitemagic.exception.OperationFailedException ex) {
            if (Database2.DEBUG) {
                DbLog.error(ex, "Operation failed");
            }
            transaction.endTransaction();
            sc.close();
            // An expected insert failure is reported as false rather than thrown.
            return false;
        } catch (Throwable ex) {
            transaction.endTransaction();
            sc.close();
            throw ex;
        }
        transaction.endTransaction();
        // For example, five items that all fail in replace mode leave modified false, so no change
        // notification is sent.
        if (modified) {
            db.notifyTableChanged(PeriodExpenseCategoryTable.INSTANCE.tableName);
        }
        sc.close();
        return modified;
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) {
        Database db = database;
        if (db == null) {
            db = Database2.getInstance();
        }
        StatementCache2 sc2 = db.acquireStatementCache("Overview", 12);
        final StatementCache sc = new StatementCache(startIndex, 0, null);
        // A fresh disposable is registered with the emitter so the loop can poll whether the
        // downstream has disposed.
        final Disposable disposable = Disposables.empty();
        emitter.setDisposable(disposable);
        SupportSQLiteStatement insert = sc.getCachedStatement("period_expense_category_data", "INSERT%s INTO period_expense_category_data (customer_id, period_start, period_end_inclusive, period_length_in_months, category_id, expenses, currency) VALUES (?, ?, ?, ?, ?, ?, ?)", sc2);
        DbTransaction transaction = db.beginTransaction();
        boolean modified = false;
        try {
            synchronized (insert) {
                for (PeriodExpenseCategoryData objectToInsert : items) {
                    if (Database2.DEBUG) {
                        DbLog.debug("INSERT\n  table: period_expense_category_data\n  object: %s", objectToInsert.toString());
                    }
                    // Checked before binding each item, so disposal stops the batch at the next
                    // item and the whole transaction ends unmarked.
                    if (disposable.isDisposed()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                    }
                    PeriodExpenseCategoryDataMapper.bind(insert, objectToInsert);
                    long id = insert.executeInsert();
                    if (Database2.DEBUG) {
                        DbLog.debug("INSERT id: %s", id);
                    }
                    boolean insertFailed = id == -1L;
                    if (insertFailed) {
                        if (!sc.isReplace) {
                            throw new OperationFailedException("Failed to insert " + objectToInsert);
                        }
                        continue;
                    }
                    modified = true;
                }
            }
            transaction.setTransactionSuccessful();
        } catch (Throwable ex) {
            try {
                // The error is delivered only while the subscriber is still subscribed.
                if (!disposable.isDisposed()) {
                    emitter.onError(ex);
                }
            } catch (Throwable errorFailure) {
                // If delivering the error throws, the transaction is still ended before that
                // failure is rethrown.
                transaction.endTransaction();
                emitter.onComplete();
                throw errorFailure;
            }
            // the emitter ignores the completion once an error was delivered
            transaction.endTransaction();
            emitter.onComplete();
            sc.close();
            return;
        }
        transaction.endTransaction();
        if (modified) {
            db.notifyTableChanged(PeriodExpenseCategoryTable.INSTANCE.tableName);
        }
        emitter.onComplete();
        sc.close();
    }
}
