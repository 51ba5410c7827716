/*
 * Writes a batch of loan offers into loan_offer_data inside one transaction, either synchronously
 * through insertAll or as an RxJava Completable through subscribe. Both paths pick the database,
 * take an INSERT statement from a fresh statement cache, bind and execute one row per offer, and
 * notify listeners of the table once, and only when at least one row went in. The flags value goes
 * to the statement cache. The cache's isReplace result then decides whether a failed row aborts
 * the batch or is skipped.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import app.loan.LoanOfferData;
import app.loan.LoanOfferRowMapper;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import l1.SqlStatement;

public final class LoanOfferWriter implements CompletableSource {
    /**
     * Iterated again on every insertAll or subscribe call, so a single-use iterable can back only
     * one write.
     */
    public final Iterable<LoanOfferData> offers;

    public int flags = 0;
    public Database database;

    public LoanOfferWriter(Iterable<LoanOfferData> objects) {
        offers = objects;
    }

    /**
     * Prepare inserter that inserts provided <var>objects</var> into database
     * when {@link #insertAll()} is called.
     *
     * @param objects objects to insert to database
     * @return Inserter builder
     */
    public static LoanOfferWriter of(Iterable<LoanOfferData> objects) {
        return new LoanOfferWriter(objects);
    }

    /**
     * Insert all objects that were added when creating this inserter.
     *
     * @return {@code true} if at least one object was inserted otherwise {@code false}
     */
    public boolean insertAll() {
        final Database db = database != null ? database : Database2.getDefault();
        final TableHandle handle = db.handle("Services", 1);
        // A new cache is made per call, and insertAll closes it on each of its three exit paths.
        final StatementCache statementCache = new StatementCache(flags, 0, null);
        final SqlStatement statement = statementCache.getCachedStatement("loan_offer_data",
                "INSERT%s INTO loan_offer_data (customer_id, offer_id, type, amount) VALUES (?, ?, ?, ?)", handle);
        final DbTransaction w = db.transaction();

        boolean successfulInsert = false;
        try {
            // The statement's monitor is held for the whole loop, so other code that locks the
            // same statement can't bind between these rows.
            synchronized (statement) {
                for (LoanOfferData data : offers) {
                    if (Database2.debug) {
                        DbLog.debug("INSERT\n  table: loan_offer_data\n  object: %s", data.toString());
                    }
                    LoanOfferRowMapper.bind(statement, data);
                    final long id = statement.executeInsert();
                    if (Database2.debug) {
                        DbLog.debug("INSERT id: %s", id);
                    }
                    // -1 means the row was not inserted. Without replace mode the batch stops with
                    // an exception. In replace mode the row is skipped and does not count toward
                    // the result.
                    if (id == -1L) {
                        if (!statementCache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + data);
                        }
                        continue;
                    }
                    successfulInsert = true;
                }
            }
            // Also reached with an empty iterable; then nothing is notified and false is returned.
            w.setTransactionSuccessful();
        } catch (OperationFailedException e) {
            if (Database2.debug) {
                DbLog.error(e, "Operation failed");
            }
            w.endTransaction();
            statementCache.close();
            return false;
        } catch (Throwable e) {
            w.endTransaction();
            statementCache.close();
            throw e;
        }
        // The transaction is ended before listeners hear of the change.
        w.endTransaction();
        if (successfulInsert) {
            db.notifyChange(LoanOfferTable.instance.tableName);
        }
        statementCache.close();
        return successfulInsert;
    }

    @Override
    public void subscribe(CompletableObserver s) {
        final Database db = database != null ? database : Database2.getDefault();
        final TableHandle handle = db.handle("Services", 1);
        final StatementCache statementCache = new StatementCache(flags, 0, null);
        // This Disposable is handed to the observer first and is checked before each row, so
        // disposing it is how a subscriber stops the loop.
        final Disposable disposable = Disposables.empty();
        s.onSubscribe(disposable);
        final SqlStatement statement = statementCache.getCachedStatement("loan_offer_data",
                "INSERT%s INTO loan_offer_data (customer_id, offer_id, type, amount) VALUES (?, ?, ?, ?)", handle);
        final DbTransaction w = db.transaction();

        boolean successfulInsert = false;
        try {
            synchronized (statement) {
                for (LoanOfferData data : offers) {
                    if (Database2.debug) {
                        DbLog.debug("INSERT\n  table: loan_offer_data\n  object: %s", data.toString());
                    }
                    // Cancelling mid-batch becomes a failure, so it takes the same error path as a
                    // failed insert and the transaction ends unmarked.
                    if (disposable.isDisposed()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                    }
                    LoanOfferRowMapper.bind(statement, data);
                    final long id = statement.executeInsert();
                    if (Database2.debug) {
                        DbLog.debug("INSERT id: %s", id);
                    }
                    if (id == -1L) {
                        if (!statementCache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + data);
                        }
                        continue;
                    }
                    successfulInsert = true;
                }
            }
            w.setTransactionSuccessful();
        } catch (Throwable e) {
            try {
                if (!disposable.isDisposed()) {
                    s.onError(e);
                }
            } finally {
                w.endTransaction();
            }
            statementCache.close();
            return;
        }
        w.endTransaction();
        if (successfulInsert) {
            db.notifyChange(LoanOfferTable.instance.tableName);
        }
        // The change notification is sent before the observer is told of success.
        s.onComplete();
        statementCache.close();
    }
}
