/*
 * Bulk-inserts DigitizedTokenData rows into digitized_token_data in one transaction, either
 * synchronously through insertAll or as an RxJava Completable through subscribe. Both paths use
 * the configured database or the default one, take a compiled INSERT from a StatementCache built
 * from flags, bind each item through DigitizedTokenMapper and execute it. A row id of -1 aborts
 * the batch unless the cache reports replace mode. Observers of the table are notified only after
 * the transaction has ended and at least one row went in.
 */
package app.db;

import app.cards.token.DigitizedTokenData;
import app.cards.token.DigitizedTokenMapper;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import l1.SqlStatement;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import java.util.Iterator;

public final class DigitizedTokenInsert implements CompletableOnSubscribe {
    /**
     * Iterated once for each call to insertAll or subscribe.
     */
    public final Iterable<DigitizedTokenData> items;
    /**
     * Handed to the StatementCache created on each call; set it before calling insertAll or
     * subscribing.
     */
    public int flags = 0;
    /**
     * When null, Databases.getDatabase() is looked up at call time.
     */
    public Database database;

    public DigitizedTokenInsert(Iterable<DigitizedTokenData> iterable) {
        this.items = iterable;
    }

    public static DigitizedTokenInsert create(Iterable<DigitizedTokenData> iterable) {
        return new DigitizedTokenInsert(iterable);
    }

    public boolean insertAll() {
        Database database;
        Database configuredDatabase = this.database;
        if (configuredDatabase == null) {
            database = Databases.getDatabase();
        } else {
            database = configuredDatabase;
        }
        CompiledStatements compiledStatements = database.statementCache("Cards", 1);
        StatementCache statementCache = new StatementCache(this.flags, 0, null);
        SqlStatement cachedStatement = statementCache.getCachedStatement("digitized_token_data", "INSERT%s INTO digitized_token_data (card_id, token_unique_reference, wallet_id, name, status, device_name, device_type) VALUES (?, ?, ?, ?, ?, ?, ?)", compiledStatements);
        DbTransaction transaction = database.transaction();
        boolean inserted = false;
        try {
            try {
                // Holding the statement's monitor keeps this bind-then-execute sequence from
                // interleaving with other code that locks the same cached statement.
                synchronized (cachedStatement) {
                    Iterator<DigitizedTokenData> it = this.items.iterator();
                    while (it.hasNext()) {
                        DigitizedTokenData next = it.next();
                        if (Databases.debug) {
                            DbLog.debug("INSERT\n  table: digitized_token_data\n  object: %s", next.toString());
                        }
                        DigitizedTokenMapper.bindInsert(cachedStatement, next);
                        long rowId = cachedStatement.executeInsert();
                        if (Databases.debug) {
                            DbLog.debug("INSERT id: %s", Long.valueOf(rowId));
                        }
                        // A -1 row id counts as a failed insert. With isReplace set the item is
                        // skipped and the loop goes on; otherwise the exception stops the whole
                        // batch.
                        if (rowId != -1) {
                            inserted = true;
                        } else if (!statementCache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + next);
                        }
                    }
                }
                // The transaction is marked successful only after every item has run, so any
                // thrown failure leaves it unmarked when endTransaction runs.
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
                database.notifyChange(CardsTables.DigitizedTokenTable.INSTANCE);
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
        CompiledStatements compiledStatements = database.statementCache("Cards", 1);
        StatementCache statementCache = new StatementCache(this.flags, 0, null);
        // The empty Disposable becomes the subscriber's handle, so disposing the subscription
        // flips isDisposed, which the loop checks before each row.
        Disposable disposable = Disposables.empty();
        completableEmitter.setDisposable(disposable);
        SqlStatement cachedStatement = statementCache.getCachedStatement("digitized_token_data", "INSERT%s INTO digitized_token_data (card_id, token_unique_reference, wallet_id, name, status, device_name, device_type) VALUES (?, ?, ?, ?, ?, ?, ?)", compiledStatements);
        DbTransaction transaction = database.transaction();
        boolean inserted = false;
        try {
            synchronized (cachedStatement) {
                Iterator<DigitizedTokenData> it = this.items.iterator();
                while (it.hasNext()) {
                    DigitizedTokenData next = it.next();
                    if (Databases.debug) {
                        DbLog.debug("INSERT\n  table: digitized_token_data\n  object: %s", next.toString());
                    }
                    // Disposal mid-batch throws before the next bind, leaving the transaction
                    // unmarked so the rows already executed are not committed as successful.
                    if (disposable.isDisposed()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                    }
                    DigitizedTokenMapper.bindInsert(cachedStatement, next);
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
            }
            statementCache.close();
            return;
        }
        // Success order: end the transaction, notify observers if any row went in, complete the
        // emitter, then release the statement cache.
        transaction.endTransaction();
        if (inserted) {
            database.notifyChange(CardsTables.DigitizedTokenTable.INSTANCE);
        }
        completableEmitter.onComplete();
        statementCache.close();
    }
}
