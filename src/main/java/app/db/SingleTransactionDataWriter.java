/*
 * Writes single_transaction_data rows. UpdateTransactionTask runs updateTransaction, which updates
 * one row through a cached UPDATE and reports whether any row changed. InsertTransactionsTask
 * inserts a batch inside one database transaction, either synchronously with executeInsertAll or
 * as a reactive source with subscribe. subscribe reports errors and completion to an Emitter and
 * stops when its disposable is disposed. Each task uses its own database field when set, closes
 * its StatementCache when done, and notifies table listeners only after rows actually changed.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import operations.Updatable;
import reactive.Emitter;
import reactive.EmitterSource;
import l1.SqlStatement;
import transaction.overview.SingleTransactionData;
import transaction.overview.TransactionDataBinder;

import java.util.ArrayList;

public final class SingleTransactionDataWriter {

    //<editor-fold desc="Internal query executors">
    public static boolean updateTransaction(final SingleTransactionData obj,
                                            final StatementCache2 compiler,
                                            final StatementCache cache,
                                            final ArrayList<Column> columns) {
        if (Database2.loggingEnabled) {
            DbLog.debug("UPDATE\n  table: single_transaction_data\n  object: %s", obj.toString());
        }
        // If findColumn yields no column from the list, the key column name falls back to
        // local_id.
        final Column primaryKeyColumn = SqlHelpers.findColumn("single_transaction_data", columns);
        final String selectWhereColumn = primaryKeyColumn != null
                                         ? primaryKeyColumn.name
                                         : "local_id";
        final SqlStatement statement
            = cache.getOrCreateStatement("single_transaction_data",
                "UPDATE%s single_transaction_data SET remote_cursor=?, account_id=?, transaction_date=?, transaction_bank_date=?, transaction_number=?, transaction_part=?, amount=?, currency=?, counterparty=?, counterparty_account=?, description=?, reference_number=?, type=?, payment_type=?, direction=?, number_of_transactions=?, category_id=? WHERE local_id=?",
                compiler);
        // The lock covers binding, executing and reading the count, so a concurrent user of the
        // cached statement cannot rebind it midway.
        synchronized (statement) {
            TransactionDataBinder.bindUpdateTransactionData(statement, obj);
            // The UPDATE has 17 SET placeholders, from remote_cursor to category_id, and the WHERE
            // placeholder comes last. That is why the key is bound at index 18.
            TransactionDataBinder.bindKeyColumn(statement, 18, selectWhereColumn, obj);
            final int affectedRows = statement.executeUpdate();
            if (Database2.loggingEnabled) {
                DbLog.debug("UPDATE rows affected: %s", affectedRows);
            }
            // Zero affected rows, for example when no row has the key, gives false rather than an
            // exception.
            return affectedRows > 0;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Task implementations">
    public static final class UpdateTransactionTask implements Updatable, Action {
        public final SingleTransactionData transaction;
        /**
         * Starts empty with room for two. The same list is passed to the StatementCache and to
         * updateTransaction's key lookup.
         */
        public final ArrayList<Column> columns = new ArrayList<>(2);
        public int retryCount = 0;
        public Database database;

        public UpdateTransactionTask(final SingleTransactionData transaction) {
            this.transaction = transaction;
        }

        public static UpdateTransactionTask create(final SingleTransactionData transaction) {
            return new UpdateTransactionTask(transaction);
        }

        @Override
        public boolean executeUpdate() {
            final Database database = this.database != null ? this.database : Database2.getDatabase();
            final StatementCache2 compiler = database.statementCache("Overview", 2);
            final StatementCache statementCache = new StatementCache(retryCount, 1, columns);
            // The finally block closes the cache on every exit, including the early false return.
            try {
                if (!SingleTransactionDataWriter.updateTransaction(transaction, compiler, statementCache, columns)) {
                    return false;
                }
                // Listeners hear about the table only when the update changed at least one row.
                database.notifyChange(SingleTransactionTable.instance.name);
            } finally {
                statementCache.close();
            }
            return true;
        }

        @Override
        public void run() {
            // A failed update throws unless retryCount is 4; at that count it fails silently.
            if (!executeUpdate() && retryCount != 4) {
                throw new OperationFailedException("Failed to update " + transaction);
            }
        }
    }

    public static final class InsertTransactionsTask implements EmitterSource {
        public final Iterable<SingleTransactionData> transactions;
        public int retryCount = 0;
        public Database database;

        public InsertTransactionsTask(final Iterable<SingleTransactionData> transactions) {
            this.transactions = transactions;
        }

        public static InsertTransactionsTask create(final Iterable<SingleTransactionData> transactions) {
            return new InsertTransactionsTask(transactions);
        }

        public boolean executeInsertAll() {
            final Database database = this.database != null ? this.database : Database2.getDatabase();
            final StatementCache2 compiler = database.statementCache("Overview", 2);
            final StatementCache statementCache = new StatementCache(retryCount, 0, null);
            final SqlStatement statement
                = statementCache.getCachedStatement("single_transaction_data",
                    "INSERT%s INTO single_transaction_data (remote_cursor, account_id, transaction_date, transaction_bank_date, transaction_number, transaction_part, amount, currency, counterparty, counterparty_account, description, reference_number, type, payment_type, direction, number_of_transactions, category_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    compiler);
            // All inserts share one transaction so the batch is committed together. An exception
            // before setTransactionSuccessful leaves the transaction unmarked when it is ended.
            final DbTransaction transaction = database.beginTransaction();
            // Set once any row gets a real id. An empty iterable, or a replace batch where every
            // insert returned -1, gives false and sends no notification.
            boolean insertedAny = false;
            try {
                synchronized (statement) {
                    for (final SingleTransactionData obj : this.transactions) {
                        if (Database2.loggingEnabled) {
                            DbLog.debug("INSERT\n  table: single_transaction_data\n  object: %s", obj.toString());
                        }
                        TransactionDataBinder.bindInsertTransactionData(statement, obj);
                        final long id = statement.executeInsert();
                        if (Database2.loggingEnabled) {
                            DbLog.debug("INSERT id: %s", id);
                        }
                        // A -1 id is tolerated only in replace mode, where the loop moves on to
                        // the next row. Otherwise the whole batch aborts. For example, ids 5, -1,
                        // 7 in replace mode end with insertedAny true and a result of true.
                        // Without replace mode, the second row throws and the method returns
                        // false.
                        if (id == -1L) {
                            if (!statementCache.isReplace) {
                                throw new OperationFailedException("Failed to insert " + obj);
                            }
                        } else {
                            insertedAny = true;
                        }
                    }
                }
                transaction.setTransactionSuccessful();
            } catch (final OperationFailedException e) {
                if (Database2.loggingEnabled) {
                    DbLog.error(e, "Operation failed");
                }
                // Returning from the catch still runs finally, so the transaction is ended
                // unmarked and the cache is closed.
                return false;
            } finally {
                transaction.endTransaction();
                statementCache.close();
            }
            // The notification comes after the transaction has ended, so listeners see committed
            // rows.
            if (insertedAny) {
                database.notifyChange(SingleTransactionTable.instance.name);
            }
            return insertedAny;
        }

        @Override
        public void subscribe(final Emitter emitter) {
            final Database database = this.database != null ? this.database : Database2.getDatabase();
            final StatementCache2 compiler = database.statementCache("Overview", 2);
            final StatementCache statementCache = new StatementCache(retryCount, 0, null);
            // An empty Disposable is handed to the emitter. The loop checks it, so a subscriber
            // that disposes stops the batch before the next row.
            final Disposable disposable = Disposables.empty();
            emitter.setDisposable(disposable);
            final SqlStatement statement
                = statementCache.getCachedStatement("single_transaction_data",
                    "INSERT%s INTO single_transaction_data (remote_cursor, account_id, transaction_date, transaction_bank_date, transaction_number, transaction_part, amount, currency, counterparty, counterparty_account, description, reference_number, type, payment_type, direction, number_of_transactions, category_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    compiler);
            final DbTransaction transaction = database.beginTransaction();
            boolean insertedAny = false;
            try {
                synchronized (statement) {
                    for (final SingleTransactionData obj : this.transactions) {
                        if (Database2.loggingEnabled) {
                            DbLog.debug("INSERT\n  table: single_transaction_data\n  object: %s", obj.toString());
                        }
                        // Disposal is checked before each row is bound. Throwing sends control to
                        // the catch below, which ends the transaction without success.
                        if (disposable.isDisposed()) {
                            throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                        }
                        TransactionDataBinder.bindInsertTransactionData(statement, obj);
                        final long id = statement.executeInsert();
                        if (Database2.loggingEnabled) {
                            DbLog.debug("INSERT id: %s", id);
                        }
                        if (id == -1L) {
                            if (!statementCache.isReplace) {
                                throw new OperationFailedException("Failed to insert " + obj);
                            }
                        } else {
                            insertedAny = true;
                        }
                    }
                }
                transaction.setTransactionSuccessful();
            } catch (final Throwable e) {
                try {
                    // onError goes only to a live subscriber; after disposal the error is dropped.
                    if (!disposable.isDisposed()) {
                        emitter.onError(e);
                    }
                } catch (final Throwable e1) {
                    transaction.endTransaction();
                    emitter.onComplete();
                    statementCache.close();
                    throw e1;
                }
                transaction.endTransaction();
                // The error path still ends with onComplete, after onError when it was sent.
                emitter.onComplete();
                statementCache.close();
                return;
            }
            // On the success path, the transaction is ended after being marked successful.
            // Listeners are notified only if a row was inserted, and then the subscriber
            // completes.
            transaction.endTransaction();
            if (insertedAny) {
                database.notifyChange(SingleTransactionTable.instance.name);
            }
            emitter.onComplete();
            statementCache.close();
        }
    }
    //</editor-fold>
}
