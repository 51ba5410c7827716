/*
 * Writes a batch of StandingOrderData rows into standing_order_data in a single transaction.
 * insertAll gives a direct boolean result, and d works with the emitter it is given.
 * StandingOrderMapper.write binds each row to one shared INSERT statement, which is executed while
 * the statement's monitor is held. A -1 id aborts the whole batch unless the StatementCache built
 * from retryCount has isReplace set. The transaction is marked successful only after the loop
 * completes, and StandingOrderTable listeners hear about the change only when at least one row got
 * an id other than -1.
 */
package app.db;

import app.standingorder.StandingOrderData;
import app.standingorder.StandingOrderMapper;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;

@SuppressWarnings("ConstantConditions")
public final class StandingOrderInsert implements b40.e_2 {

    /**
     * null means DatabaseDefaults.defaultDatabase() is used at call time.
     */
    public Database database;
    /**
     * Used as the conflict mode of the per-call StatementCache; 4 makes rows that return -1 be
     * skipped.
     */
    public int retryCount = 0;
    public final Iterable<StandingOrderData> standingOrders;

    public StandingOrderInsert(Iterable<StandingOrderData> standingOrders) {
        this.standingOrders = standingOrders;
    }

    public static StandingOrderInsert create(Iterable<StandingOrderData> standingOrders) {
        return new StandingOrderInsert(standingOrders);
    }

    public boolean insertAll() {
        Database database = this.database;
        if (database == null) {
            database = DatabaseDefaults.defaultDatabase();
        }
        final StatementCache2 statementCache = database.statementCache("Overview", 6);
        final StatementCache cache = new StatementCache(retryCount, 0, null);
        // The %s in the SQL is not filled here; the string goes unchanged to getCachedStatement.
        final l1.SqlStatement statement = cache.getCachedStatement(
                "standing_order_data",
                "INSERT%s INTO standing_order_data (id, beneficiary_account_id, first_payment_date, amount_type, amount, currency, percent, frequency) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                statementCache
        );
        boolean anyInserted = false;
        final DbTransaction transaction = database.beginTransaction();
        try {
            // Holding the monitor for the whole loop keeps other threads that lock this same
            // statement from binding between this method's bind and execute.
            synchronized (statement) {
                for (final StandingOrderData standingOrder : standingOrders) {
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT\n  table: standing_order_data\n  object: %s", standingOrder.toString());
                    }
                    StandingOrderMapper.write(statement, standingOrder);
                    final long insertedId = statement.S0();
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT id: %s", insertedId);
                    }
                    // With retryCount 0, isReplace is false, so the first -1 throws and insertAll
                    // returns false with the transaction left unmarked.
                    if (insertedId == -1) {
                        if (!cache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + standingOrder);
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
        if (anyInserted) {
            database.notifyChange(StandingOrderTable.INSTANCE.tableName);
        }
        cache.close();
        // True if at least one row received an id other than -1.
        return anyInserted;
    }

    @Override
    public void d(b40.c_2 emitter) {
        Database database = this.database;
        if (database == null) {
            database = DatabaseDefaults.defaultDatabase();
        }
        final StatementCache2 statementCache = database.statementCache("Overview", 6);
        final StatementCache cache = new StatementCache(retryCount, 0, null);
        // Passed to emitter.d before any row is written; the same object is checked with f()
        // before each row.
        final f40.c_2 disposable = f40.d_2.b();
        emitter.d(disposable);
        final l1.SqlStatement statement = cache.getCachedStatement(
                "standing_order_data",
                "INSERT%s INTO standing_order_data (id, beneficiary_account_id, first_payment_date, amount_type, amount, currency, percent, frequency) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                statementCache
        );
        boolean anyInserted = false;
        final DbTransaction transaction = database.beginTransaction();
        try {
            synchronized (statement) {
                for (final StandingOrderData standingOrder : standingOrders) {
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT\n  table: standing_order_data\n  object: %s", standingOrder.toString());
                    }
                    // A true f() ends the batch early by throwing, and the rows already executed
                    // are then in a transaction that is never marked successful.
                    if (disposable.f()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                    }
                    StandingOrderMapper.write(statement, standingOrder);
                    final long insertedId = statement.S0();
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT id: %s", insertedId);
                    }
                    if (insertedId == -1) {
                        if (!cache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + standingOrder);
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
                throw errorFailure;
            }
            transaction.endTransaction();
            emitter.b();
            cache.close();
            return;
        }
        // On success the transaction ends first, then listeners are notified, then emitter.b runs
        // and the cache is closed.
        transaction.endTransaction();
        if (anyInserted) {
            database.notifyChange(StandingOrderTable.INSTANCE.tableName);
        }
        emitter.b();
        cache.close();
    }
}
