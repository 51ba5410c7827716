/*
 * Stores AccountData objects in the account_data table. Each object is first updated by a key
 * column and inserted when the update changes no row. AccountDataPersistAll handles a whole batch
 * inside one database transaction. It runs either synchronously through execute(), which returns a
 * boolean, or through subscribe(), which reports to an Emitter. useTransaction picks between
 * prepared statements taken from a StatementCache and statements built per item by a
 * BindingStatementFactory. AccountDataUpdate and AccountDataInsert wrap the static update and
 * insert helpers for one object, and every path signals a table change only after something was
 * written.
 */
package app.db;

import static app.db.DatabaseManager.getDatabase;
import static app.db.DatabaseManager.loggingEnabled;
import static app.db.DbLog.debug;
import static app.db.DbLog.error;

import app.account3.AccountData;
import app.account3.AccountDataMapper;
import oa.ColumnIndexMap;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import app.functions.CompletableAction;
import app.operation.Insertable;
import app.operation.Persistable;
import app.operation.Updatable;
import app.reactive.Emitter;
import app.reactive.SubscribeSource;
import l1.SqlStatement;
import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Holds only nested operation classes and static helpers and has no instance state of its own.
 */
public final class AccountDataWriter {
  /**
   * Configure it first, through the public fields, addCondition and inTransaction, then call
   * execute() or subscribe(). Both read the same fields, so changing them between runs changes the
   * next run.
   */
  public static final class AccountDataPersistAll implements Persistable, SubscribeSource {
    public final Iterable<AccountData> accounts;
    /**
     * Columns added through addCondition. SqlHelpers.findColumn may pick one of them for
     * account_data, and its name then replaces local_id as the update key.
     */
    public final ArrayList<Column> conditions = new ArrayList<>(2);
    /**
     * When null, each run falls back to DatabaseManager.getDatabase().
     */
    public Database database;
    /**
     * Set only by inTransaction(). In both execute() and subscribe() it selects the
     * BindingStatementFactory path instead of the StatementCache path.
     */
    public boolean useTransaction;
    /**
     * Passed unchanged to StatementCache or BindingStatementFactory; this class never reads it
     * itself.
     */
    public int flags = 0;

    public AccountDataPersistAll(Iterable<AccountData> accounts) {
      this.accounts = accounts;
    }

    public static AccountDataPersistAll of(Iterable<AccountData> accounts) {
      return new AccountDataPersistAll(accounts);
    }

    @Override
    public boolean execute() {
      final Database db = database != null ? database : getDatabase();
      final TableHandle tableHandle = db.getTableHandle("Core", 6);
      return useTransaction ? executeTransaction(db, tableHandle) : execute(db, tableHandle);
    }

    @Override
    public Persistable inTransaction() {
      useTransaction = true;
      return this;
    }

    @Override public void subscribe(Emitter e) {
      final Database db = database != null ? database : getDatabase();
      final TableHandle tableHandle = db.getTableHandle("Core", 6);
      // A fresh disposable is handed to the emitter. Each loop checks it before every item so an
      // unsubscribe stops the batch early.
      final Disposable disposable = Disposables.empty();
      e.setDisposable(disposable);
      if (useTransaction) {
        transactionInvocation(e, db, tableHandle, disposable);
      } else {
        directInvocation(e, db, tableHandle, disposable);
      }
    }

    private void directInvocation(Emitter e, Database db, TableHandle tableHandle,
        Disposable disposable) {
      // Becomes true once any item is stored and is reset on failure; it alone decides whether
      // listeners are told the table changed.
      boolean containsUniqueValues = false;
      String uniqueColumn = "local_id";
      // The cache is closed on every exit path, including the rethrow inside the error handler.
      final StatementCache statementCache = new StatementCache(flags, 2, conditions);
      final SqlStatement updateStatement = statementCache.getOrCreateStatement("account_data",
          "UPDATE%s account_data SET account_id=?, customer_id=?, iban=?, alias=?, is_default=?, type=?, main_currency=?, ordering=?, payment_allowed=?, savings_goal_description=?, savings_goal_amount=?, is_roundup_enabled=? WHERE local_id=?",
          tableHandle);
      final SqlStatement insertStatement = statementCache.getCachedStatement("account_data",
          "INSERT%s INTO account_data (account_id, customer_id, iban, alias, is_default, type, main_currency, ordering, payment_allowed, savings_goal_description, savings_goal_amount, is_roundup_enabled) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
          tableHandle);
      final Column column = SqlHelpers.findColumn("account_data", conditions);
      if (column != null) {
        uniqueColumn = column.name;
      }
      // The whole batch runs in one transaction that is marked successful only after the loop
      // finishes without throwing.
      final DbTransaction transaction = db.beginTransaction();
      // Both statements stay locked for the whole loop, update first and then insert. Keep this
      // order wherever both locks are taken, so two callers can't each hold one lock while waiting
      // for the other.
      try {
        //noinspection SynchronizationOnLocalVariableOrMethodParameter
        synchronized (updateStatement) {
          //noinspection SynchronizationOnLocalVariableOrMethodParameter
          synchronized (insertStatement) {
            for (AccountData item : accounts) {
              if (loggingEnabled) debug("PERSIST\n  table: account_data\n  object: %s", item.toString());
              // An unsubscribe mid-batch throws here. The throw is caught below, and the
              // transaction then ends without being marked successful.
              if (disposable.isDisposed()) {
                throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
              }
              int rowsUpdated = 0;
              // When isUniqueColumn returns true the update is skipped and rowsUpdated stays 0, so
              // the item goes straight to the insert.
              if (!AccountDataMapper.isUniqueColumn(uniqueColumn, item)) {
                AccountDataMapper.bindUpdate(updateStatement, item);
                // Index 13 is the WHERE placeholder that follows the twelve SET values.
                AccountDataMapper.bindColumn(updateStatement, 13, uniqueColumn, item);
                rowsUpdated = updateStatement.executeUpdateDelete();
              }
              // For example, an item whose key matches no row gets 0 from the update and is then
              // inserted.
              if (rowsUpdated <= 0) {
                if (loggingEnabled) {
                  debug("PERSIST update failed; trying insertion");
                }
                AccountDataMapper.bindInsert(insertStatement, item);
                final long id = insertStatement.executeInsert();
                if (loggingEnabled) debug("INSERT id: %s", id);
                if (id == -1) {
                  // With isReplace the failed item is skipped without setting
                  // containsUniqueValues; otherwise the exception aborts the whole batch.
                  if (statementCache.isReplace) continue;
                  throw new OperationFailedException("Failed to persist " + item);
                }
              }
              containsUniqueValues = true;
            }
          }
        }
        transaction.setTransactionSuccessful();
      } catch (Throwable ex) {
        try {
          if (!disposable.isDisposed()) {
            e.onError(ex);
          }
        } catch (Throwable ex1) {
          transaction.endTransaction();
          e.onComplete();
          statementCache.close();
          throw ex1;
        }
        // A failed batch must not announce a table change.
        containsUniqueValues = false;
      }
      // Reached after success or after a handled failure; only the success path marked the
      // transaction successful.
      transaction.endTransaction();
      if (containsUniqueValues) {
        db.notifyTableChanged(AccountDataTable.INSTANCE.tableName);
      }
      e.onComplete();
      statementCache.close();
    }

    private void transactionInvocation(Emitter e, Database db, TableHandle tableHandle,
        Disposable disposable) {
      boolean containsUniqueValues = false;
      // Statements are built per item from the column values in the map rather than from fixed SQL
      // text.
      final BindingStatementFactory bindingStatementFactory = new BindingStatementFactory(flags);
      final ColumnIndexMap<String, Object> columnValues = new ColumnIndexMap<>(13);
      final DbTransaction transaction = db.beginTransaction();
      try {
        for (AccountData item : accounts) {
          if (loggingEnabled) debug("PERSIST\n  table: account_data\n  object: %s", item.toString());
          if (disposable.isDisposed()) {
            throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
          }
          // The map is reused across items and refilled here at the start of each one.
          AccountDataMapper.bindValues(item, columnValues);
          // This is looked up for every item, but conditions does not change during the loop, so
          // the key is the same each time.
          final Column column = SqlHelpers.findColumn("account_data", conditions);
          final String uniqueColumn = column != null ? column.name : "local_id";
          // The statement prepared with 1 is run as an update or delete keyed by uniqueColumn over
          // the 13 mapped values.
          final int rowsUpdated = bindingStatementFactory.prepareStatement(1, "account_data", 13, columnValues, uniqueColumn, tableHandle)
              .executeUpdateDelete();
          if (rowsUpdated <= 0) {
            if (loggingEnabled) {
              debug("PERSIST update failed; trying insertion");
            }
            // local_id is dropped from the map before the insert statement is prepared with 0 and
            // local_id.
            columnValues.remove("local_id");
            final long id = bindingStatementFactory.prepareStatement(0, "account_data", 13, columnValues, "local_id", tableHandle)
                .executeInsert();
            if (loggingEnabled) debug("PERSIST insert id: %s", id);
            if (id == -1) {
              // Same skip-or-abort rule as the cached path, decided by the factory's isReplace.
              if (bindingStatementFactory.isReplace) continue;
              throw new OperationFailedException("Failed to persist " + item);
            }
          }
          containsUniqueValues = true;
        }
        transaction.setTransactionSuccessful();
      } catch (Throwable ex) {
        try {
          if (!disposable.isDisposed()) {
            e.onError(ex);
          }
        } catch (Throwable ex1) {
          transaction.endTransaction();
          e.onComplete();
          // There is no statement cache on this path, so only the transaction and emitter need
          // releasing before the rethrow.
          throw ex1;
        }
        containsUniqueValues = false;
      }
      transaction.endTransaction();
      if (containsUniqueValues) {
        db.notifyTableChanged(AccountDataTable.INSTANCE.tableName);
      }
      e.onComplete();
    }

    /**
     * Synchronous twin of directInvocation. It returns true only when the loop finished, the
     * transaction was marked successful and at least one item was stored, so an empty iterable
     * yields false.
     */
    private boolean execute(Database db, TableHandle tableHandle) {
      boolean containsUniqueValues = false;
      String uniqueColumn = "local_id";
      final StatementCache statementCache = new StatementCache(flags, 2, conditions);
      final SqlStatement updateStatement = statementCache.getOrCreateStatement("account_data",
          "UPDATE%s account_data SET account_id=?, customer_id=?, iban=?, alias=?, is_default=?, type=?, main_currency=?, ordering=?, payment_allowed=?, savings_goal_description=?, savings_goal_amount=?, is_roundup_enabled=? WHERE local_id=?",
          tableHandle);
      final SqlStatement insertStatement = statementCache.getCachedStatement("account_data",
          "INSERT%s INTO account_data (account_id, customer_id, iban, alias, is_default, type, main_currency, ordering, payment_allowed, savings_goal_description, savings_goal_amount, is_roundup_enabled) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
          tableHandle);
      final Column column = SqlHelpers.findColumn("account_data", conditions);
      if (column != null) {
        uniqueColumn = column.name;
      }
      final DbTransaction transaction = db.beginTransaction();
      try {
        // The inner catch turns OperationFailedException into a false result. The outer catch
        // releases the transaction and cache for any other Throwable and rethrows it.
        try {
          //noinspection SynchronizationOnLocalVariableOrMethodParameter
          synchronized (updateStatement) {
            //noinspection SynchronizationOnLocalVariableOrMethodParameter
            synchronized (insertStatement) {
              for (AccountData item : accounts) {
                if (loggingEnabled) debug("PERSIST\n  table: account_data\n  object: %s", item.toString());
                int rowsUpdated = 0;
                if (!AccountDataMapper.isUniqueColumn(uniqueColumn, item)) {
                  AccountDataMapper.bindUpdate(updateStatement, item);
                  AccountDataMapper.bindColumn(updateStatement, 13, uniqueColumn, item);
                  rowsUpdated = updateStatement.executeUpdateDelete();
                }
                if (rowsUpdated <= 0) {
                  if (loggingEnabled) {
                    debug("PERSIST update failed; trying insertion");
                  }
                  AccountDataMapper.bindInsert(insertStatement, item);
                  final long id = insertStatement.executeInsert();
                  if (loggingEnabled) debug("INSERT id: %s", id);
                  if (id == -1) {
                    // Skipped items leave containsUniqueValues untouched, so a batch whose items
                    // are all skipped returns false.
                    if (statementCache.isReplace) continue;
                    throw new OperationFailedException("Failed to persist " + item);
                  }
                }
                containsUniqueValues = true;
              }
            }
          }
          transaction.setTransactionSuccessful();
        } catch (OperationFailedException ex) {
          if (loggingEnabled) error(ex, "Operation failed");
          containsUniqueValues = false;
        }
      } catch (Throwable ex) {
        transaction.endTransaction();
        statementCache.close();
        throw ex;
      }
      transaction.endTransaction();
      if (containsUniqueValues) {
        db.notifyTableChanged(AccountDataTable.INSTANCE.tableName);
      }
      statementCache.close();
      return containsUniqueValues;
    }

    /**
     * The finally ends the transaction on every path. Throwables other than
     * OperationFailedException still propagate after it.
     */
    private boolean executeTransaction(Database db, TableHandle tableHandle) {
      boolean containsUniqueValues = false;
      final BindingStatementFactory bindingStatementFactory = new BindingStatementFactory(flags);
      final ColumnIndexMap<String, Object> columnValues = new ColumnIndexMap<>(13);
      final DbTransaction transaction = db.beginTransaction();
      try {
        for (AccountData item : accounts) {
          if (loggingEnabled) debug("PERSIST\n  table: account_data\n  object: %s", item.toString());
          AccountDataMapper.bindValues(item, columnValues);
          final Column column = SqlHelpers.findColumn("account_data", conditions);
          final String uniqueColumn = column != null ? column.name : "local_id";
          final int rowsUpdated = bindingStatementFactory.prepareStatement(1, "account_data", 13, columnValues, uniqueColumn, tableHandle)
              .executeUpdateDelete();
          if (rowsUpdated <= 0) {
            if (loggingEnabled) {
              debug("PERSIST update failed; trying insertion");
            }
            columnValues.remove("local_id");
            final long id = bindingStatementFactory.prepareStatement(0, "account_data", 13, columnValues, "local_id", tableHandle)
                .executeInsert();
            if (loggingEnabled) debug("PERSIST insert id: %s", id);
            if (id == -1) {
              if (bindingStatementFactory.isReplace) continue;
              throw new OperationFailedException("Failed to persist " + item);
            }
          }
          containsUniqueValues = true;
        }
        transaction.setTransactionSuccessful();
      } catch (OperationFailedException ex) {
        if (loggingEnabled) error(ex, "Operation failed");
        containsUniqueValues = false;
      } finally {
        transaction.endTransaction();
      }
      if (containsUniqueValues) {
        db.notifyTableChanged(AccountDataTable.INSTANCE.tableName);
      }
      return containsUniqueValues;
    }

    @Override
    public <C extends NullabilityMarker<Object>> Persistable addCondition(C column) {
      // The cast throws ClassCastException at runtime for any marker that is not a Column.
      conditions.add((Column) column);
      return this;
    }
  }

  /**
   * Updates one object with the same key rule as the batch path and signals a table change only
   * when a row changed.
   */
  public static final class AccountDataUpdate implements Updatable, CompletableAction {
    public final AccountData account;
    public final ArrayList<Column> conditions = new ArrayList<>(2);
    public Database database;
    public int flags = 0;

    public AccountDataUpdate(AccountData account) {
      this.account = account;
    }

    public static AccountDataUpdate of(AccountData account) {
      return new AccountDataUpdate(account);
    }

    @Override
    public boolean execute() {
      final Database db = database != null ? database : getDatabase();
      final TableHandle tableHandle = db.getTableHandle("Core", 6);
      // A new cache is made per call and closed in the finally, even if update throws.
      final StatementCache statementCache = new StatementCache(flags, 1, conditions);
      try {
        boolean success = update(account, tableHandle, statementCache, conditions);
        if (success) {
          db.notifyTableChanged(AccountDataTable.INSTANCE.tableName);
        }
        return success;
      } finally {
        statementCache.close();
      }
    }

    public <C extends NullabilityMarker<Object>> Updatable addCondition(C column) {
      conditions.add((Column) column);
      return this;
    }

    @Override public void run() {
      // A false result becomes an exception unless flags is exactly 4.
      if (!execute() && flags != 4) {
        throw new OperationFailedException("Failed to update " + account);
      }
    }
  }

  public static final class AccountDataInsert implements Insertable, Callable<Long> {
    public final AccountData account;
    public Database database;
    public int flags = 0;

    public AccountDataInsert(AccountData account) {
      this.account = account;
    }

    public static AccountDataInsert of(AccountData account) {
      return new AccountDataInsert(account);
    }

    @Override
    public Long call() {
      final long id = execute();
      // -1 means the insert failed. It is returned as is when flags is 4 and thrown otherwise.
      if (id == -1 && flags != 4) {
        throw new OperationFailedException("Failed to insert " + account);
      }
      return id;
    }

    @Override
    public long execute() {
      final Database db = database != null ? database : getDatabase();
      final TableHandle tableHandle = db.getTableHandle("Core", 6);
      // Inserts need no key lookup, so no conditions are passed.
      final StatementCache statementCache = new StatementCache(flags, 0, null);
      try {
        long id = insert(account, tableHandle, statementCache);
        // Reached only with a real id, because insert throws on -1.
        db.notifyTableChanged(AccountDataTable.INSTANCE.tableName);
        return id;
      } catch (OperationFailedException ex) {
        if (loggingEnabled) error(ex, "Operation failed");
        return -1;
      } finally {
        statementCache.close();
      }
    }
  }

  /**
   * The caller owns statementCache and must close it. The method returns the new id and throws
   * instead of returning -1.
   */
  public static long insert(AccountData account, TableHandle tableHandle,
      StatementCache statementCache) {
    if (loggingEnabled) debug("INSERT\n  table: account_data\n  object: %s", account.toString());
    final SqlStatement insertStatement = statementCache.getCachedStatement("account_data",
        "INSERT%s INTO account_data (account_id, customer_id, iban, alias, is_default, type, main_currency, ordering, payment_allowed, savings_goal_description, savings_goal_amount, is_roundup_enabled) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        tableHandle);
    long id;
    //noinspection SynchronizationOnLocalVariableOrMethodParameter
    synchronized (insertStatement) {
      // Binding and executing under the statement's lock keeps another holder of the same cached
      // statement from rebinding it before the insert runs.
      AccountDataMapper.bindInsert(insertStatement, account);
      id = insertStatement.executeInsert();
    }
    if (loggingEnabled) debug("INSERT id: %s", id);
    if (id != -1) {
      return id;
    }
    throw new OperationFailedException("Failed to insert " + account);
  }

  /**
   * Returns true only when at least one row changed. It sends no table-change notification;
   * callers such as AccountDataUpdate.execute do that.
   */
  public static boolean update(AccountData account, TableHandle tableHandle,
      StatementCache statementCache, ArrayList<Column> conditions) {
    if (loggingEnabled) debug("UPDATE\n  table: account_data\n  object: %s", account.toString());
    final Column column = SqlHelpers.findColumn("account_data", conditions);
    String uniqueColumn = "local_id";
    if (column != null) {
      uniqueColumn = column.name;
    }
    final SqlStatement updateStatement = statementCache.getOrCreateStatement("account_data",
        "UPDATE%s account_data SET account_id=?, customer_id=?, iban=?, alias=?, is_default=?, type=?, main_currency=?, ordering=?, payment_allowed=?, savings_goal_description=?, savings_goal_amount=?, is_roundup_enabled=? WHERE local_id=?",
        tableHandle);
    //noinspection SynchronizationOnLocalVariableOrMethodParameter
    synchronized (updateStatement) {
      AccountDataMapper.bindUpdate(updateStatement, account);
      // The key value is bound at index 13, the WHERE placeholder after the twelve SET values.
      AccountDataMapper.bindColumn(updateStatement, 13, uniqueColumn, account);
      final int rowsUpdated = updateStatement.executeUpdateDelete();
      if (loggingEnabled) debug("UPDATE rows affected: %s", rowsUpdated);
      // Zero rows, for example a key that matches nothing, yields false and never falls back to an
      // insert.
      if (rowsUpdated > 0) {
        return true;
      }
    }
    return false;
  }
}
