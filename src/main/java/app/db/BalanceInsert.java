/*
 * Inserts a batch of BalanceData rows into balance_data inside one transaction, in two forms.
 * insertAll returns whether any row went in, and d runs the same loop while reporting to the
 * emitter it receives. Both forms resolve the database, build a StatementCache whose conflict mode
 * is retryCount and fetch one INSERT statement. They bind and execute each balance while holding
 * that statement's lock. A -1 id aborts the batch unless the cache's isReplace is set. The
 * transaction is marked successful only when the loop finishes, and BalanceDataTable listeners are
 * notified only if at least one row got an id.
 */
package app.db;

import app.account3.BalanceData;
import app.account3.BalanceMapper;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;

@SuppressWarnings("ConstantConditions")
public final class BalanceInsert implements b40.e_2 {

    /**
     * Left null to use DatabaseDefaults.defaultDatabase().
     */
    public Database database;
    /**
     * Becomes the StatementCache conflict mode; 4 lets rows that return -1 be skipped instead of
     * aborting the batch.
     */
    public int retryCount = 0;
    public final Iterable<BalanceData> balances;

    public BalanceInsert(Iterable<BalanceData> balances) {
        this.balances = balances;
    }

    public static BalanceInsert create(Iterable<BalanceData> balances) {
        return new BalanceInsert(balances);
    }

    public boolean insertAll() {
        Database database = this.database;
        if (database == null) {
            database = DatabaseDefaults.defaultDatabase();
        }
        final StatementCache2 statementCache = database.statementCache("Core", 7);
        final StatementCache cache = new StatementCache(retryCount, 0, null);
        // One statement serves the whole batch; only the values bound by BalanceMapper.bindBalance
        // change per row.
        final l1.SqlStatement statement = cache.getCachedStatement(
                "balance_data",
                "INSERT%s INTO balance_data (account_id, customer_id, currency, available_funds, credit, deposit, reserved) VALUES (?, ?, ?, ?, ?, ?, ?)",
                statementCache
        );
        boolean anyInserted = false;
        // setTransactionSuccessful is reached only if every row passes, so the batch is marked as
        // one unit.
        final DbTransaction transaction = database.beginTransaction();
        try {
            synchronized (statement) {
                for (final BalanceData balance : balances) {
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT\n  table: balance_data\n  object: %s", balance.toString());
                    }
                    BalanceMapper.bindBalance(statement, balance);
                    final long insertedId = statement.S0();
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT id: %s", insertedId);
                    }
                    // With retryCount 4, a row that returns -1 is skipped and the loop goes on.
                    // With retryCount 0, the same row throws, and the rows already executed in
                    // this transaction are never marked successful.
                    if (insertedId == -1) {
                        if (!cache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + balance);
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
        // Listeners are told only after the transaction has ended.
        transaction.endTransaction();
        if (anyInserted) {
            database.notifyChange(BalanceDataTable.INSTANCE.name);
        }
        cache.close();
        // False for an empty iterable, and also for a batch in replace mode where every row
        // returned -1.
        return anyInserted;
    }

    @Override
    public void d(b40.c_2 emitter) {
        Database database = this.database;
        if (database == null) {
            database = DatabaseDefaults.defaultDatabase();
        }
        final StatementCache2 statementCache = database.statementCache("Core", 7);
        final StatementCache cache = new StatementCache(retryCount, 0, null);
        // The disposable from f40.d_2.b() is given to emitter.d before any row is written. The
        // loop then checks its f() before each row.
        final f40.c_2 disposable = f40.d_2.b();
        emitter.d(disposable);
        final l1.SqlStatement statement = cache.getCachedStatement(
                "balance_data",
                "INSERT%s INTO balance_data (account_id, customer_id, currency, available_funds, credit, deposit, reserved) VALUES (?, ?, ?, ?, ?, ?, ?)",
                statementCache
        );
        boolean anyInserted = false;
        final DbTransaction transaction = database.beginTransaction();
        try {
            synchronized (statement) {
                for (final BalanceData balance : balances) {
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT\n  table: balance_data\n  object: %s", balance.toString());
                    }
                    // When f() is true in the middle of a batch, the exception stops the remaining
                    // rows and keeps the transaction unmarked.
                    if (disposable.f()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                    }
                    BalanceMapper.bindBalance(statement, balance);
                    final long insertedId = statement.S0();
                    if (DatabaseDefaults.DEBUG) {
                        DbLog.debug("INSERT id: %s", insertedId);
                    }
                    if (insertedId == -1) {
                        if (!cache.isReplace) {
                            throw new OperationFailedException("Failed to insert " + balance);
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
        transaction.endTransaction();
        // On success, notification comes after the transaction ends and before emitter.b and the
        // cache close.
        if (anyInserted) {
            database.notifyChange(BalanceDataTable.INSTANCE.name);
        }
        emitter.b();
        cache.close();
    }
}
