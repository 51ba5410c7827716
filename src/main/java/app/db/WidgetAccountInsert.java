/*
 * Bulk-inserts EnrolledAccountData rows into widget_enrolled_account_data in one transaction,
 * either synchronously through insertAll or as an RxJava Completable through subscribe. Both paths
 * use the configured database or the default one, take a compiled single-column INSERT from a
 * StatementCache built from flags, bind each item through WidgetAccountMapper and execute it. A -1
 * row id aborts the batch unless the cache reports replace mode. Observers of the table are
 * notified only after the transaction has ended and at least one row went in.
 */
package app.db;

import app.widget3.EnrolledAccountData;
import app.widget3.WidgetAccountMapper;
import l1.SqlStatement;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Iterator;

public final class WidgetAccountInsert implements CompletableOnSubscribe {
    /**
     * Iterated once for each call to insertAll or subscribe.
     */
    public final Iterable<EnrolledAccountData> items;
    /**
     * Handed to the StatementCache created on each call; set it before calling insertAll or
     * subscribing.
     */
    public int flags = 0;
    /**
     * When null, Databases.getDatabase() is looked up at call time.
     */
    public Database database;

    public WidgetAccountInsert(Iterable<EnrolledAccountData> iterable) {
        this.items = iterable;
    }

    public static WidgetAccountInsert create(Iterable<EnrolledAccountData> iterable) {
        return new WidgetAccountInsert(iterable);
    }

    public boolean insertAll() {
        Database database;
        Database configuredDatabase = this.database;
        if (configuredDatabase == null) {
            database = Databases.getDatabase();
        } else {
            database = configuredDatabase;
        }
        StatementCache2 compiledStatements = database.statementCache("Widget", 0);
        StatementCache statementCache = new StatementCache(this.flags, 0, null);
        SqlStatement cachedStatement = statementCache.getCachedStatement("widget_enrolled_account_data", "INSERT%s INTO widget_enrolled_account_data (account_id) VALUES (?)", compiledStatements);
        DbTransaction transaction = database.transaction();
        boolean inserted = false;
        try {
            try {
                // Holding the statement's monitor keeps this bind-then-execute sequence from
                // interleaving with other code that locks the same cached statement.
                synchronized (cachedStatement) {
                    Iterator<EnrolledAccountData> it = this.items.iterator();
                    while (it.hasNext()) {
                        EnrolledAccountData next = it.next();
                        if (Databases.debug) {
                            DbLog.debug("INSERT\n  table: widget_enrolled_account_data\n  object: %s", next.toString());
                        }
                        WidgetAccountMapper.bindAccountRow(cachedStatement, next);
                        long rowId = cachedStatement.executeInsert();
                        if (Databases.debug) {
                            DbLog.debug("INSERT id: %s", Long.valueOf(rowId));
                        }
                        // A -1 row id counts as a failed insert. With isReplace set the item is
                        // skipped; otherwise the exception stops the whole batch.
                        if (rowId != -1) {
                            inserted = true;
                        } else if (!statementCache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + next);
                        }
                    }
                }
                // Marked successful only after every item has run, so any thrown failure leaves
                // the transaction unmarked when endTransaction runs.
                transaction.setTransactionSuccessful();
            } catch (OperationFailedException e) {
                if (Databases.debug) {
                    DbLog.error(e, "Operation failed");
                }
                return false;
            } finally {
                transaction.endTransaction();
            }
            // An empty iterable, or one where every insert returned -1 in replace mode, returns
            // false and sends no change notice.
            if (inserted) {
                database.notifyChange(WidgetTables.WidgetEnrolledAccountTable.INSTANCE);
            }
            return inserted;
        } finally {
            statementCache.close();
        }
    }

    @Override
    public void subscribe(CompletableEmitter completableEmitter) {
        Database database;
        Database configuredDatabase = this.database;
        if (configuredDatabase == null) {
            database = Databases.getDatabase();
        } else {
            database = configuredDatabase;
        }
        StatementCache2 compiledStatements = database.statementCache("Widget", 0);
        StatementCache statementCache = new StatementCache(this.flags, 0, null);
        // Disposing the subscription flips this handle's isDisposed flag, which the loop checks
        // before binding each row.
        Disposable disposable = Disposables.empty();
        completableEmitter.setDisposable(disposable);
        SqlStatement cachedStatement = statementCache.getCachedStatement("widget_enrolled_account_data", "INSERT%s INTO widget_enrolled_account_data (account_id) VALUES (?)", compiledStatements);
        DbTransaction transaction = database.transaction();
        boolean inserted = false;
        try {
            synchronized (cachedStatement) {
                Iterator<EnrolledAccountData> it = this.items.iterator();
                while (it.hasNext()) {
                    EnrolledAccountData next = it.next();
                    if (Databases.debug) {
                        DbLog.debug("INSERT\n  table: widget_enrolled_account_data\n  object: %s", next.toString());
                    }
                    // Disposal mid-batch throws before the next bind, so the transaction is never
                    // marked successful.
                    if (disposable.isDisposed()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                    }
                    WidgetAccountMapper.bindAccountRow(cachedStatement, next);
                    long rowId = cachedStatement.executeInsert();
                    if (Databases.debug) {
                        DbLog.debug("INSERT id: %s", Long.valueOf(rowId));
                    }
                    if (rowId != -1) {
                        inserted = true;
                    } else if (!statementCache.isReplace) {
                        throw new OperationFailedException("Failed to insert " + next);
                    }
                }
            }
            transaction.setTransactionSuccessful();
        } catch (Throwable error) {
            try {
                if (!disposable.isDisposed()) {
                    completableEmitter.onError(error);
                }
            } finally {
                transaction.endTransaction();
                completableEmitter.onComplete();
            }
            statementCache.close();
            return;
        }
        // Success order: end the transaction, notify observers if any row went in, complete the
        // emitter, then release the statement cache.
        transaction.endTransaction();
        if (inserted) {
            database.notifyChange(WidgetTables.WidgetEnrolledAccountTable.INSTANCE);
        }
        completableEmitter.onComplete();
        statementCache.close();
    }
}
