/*
 * Saves a batch of CustomerData rows into customer_data inside one transaction, trying an update
 * first for each item and falling back to an insert. The deferred flag, set by defer, picks how
 * statements are built: per item from a column map through BindingStatementFactory, or once from
 * fixed SQL through a StatementCache that is closed at the end. Conditions added through
 * addCondition can choose the column that identifies an existing row, local_id by default.
 * persistNow returns the outcome directly, while persistAsync reports through an Emitter and
 * aborts when its subscription is cancelled; both notify table listeners only when at least one
 * item was stored.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import oa.ColumnIndexMap;
import customer.CustomerData;
import customer.CustomerMapper;
import operations.Persistable;
import reactive.Emitter;
import reactive.OnSubscribe;
import l1.SqlStatement;
import subscriptions.Subscription;
import subscriptions.Subscriptions;

import java.util.ArrayList;

public final class CustomerPersister implements Persistable, OnSubscribe {

  /**
   * Iterated once per persist call; an empty iterable stores nothing, so persistNow returns false.
   */
  public final Iterable<CustomerData> items;

  /**
   * When null, each persist call uses the default database from Database2.
   */
  public Database database;
  public int flags;
  public boolean deferred;
  /**
   * Candidate identifying columns; findColumn picks the one belonging to customer_data, if any.
   */
  public final ArrayList<Column> conditions = new ArrayList<Column>(2);

  public CustomerPersister(Iterable<CustomerData> items) {
    flags = 0;
    this.items = items;
  }

  @Override
  public <C extends NullabilityMarker<Object>> Persistable addCondition(C condition) {
    // Anything that is not a Column fails here with a ClassCastException; returning this lets
    // calls be chained.
    conditions.add((Column) condition);
    return this;
  }

  @SuppressWarnings("SameParameterValue")
  public static CustomerPersister of(Iterable<CustomerData> val) {
    return new CustomerPersister(val);
  }

  @Override
  public boolean persistNow() {
    final boolean success;
    Database db = database == null ? Database2.getDefaultDatabase() : database;
    // Statement cache for key "Core", passed to every compile below.
    StatementCache2 cache = db.getStatementCache("Core", 0);
    if (deferred) {
      BindingStatementFactory factory = new BindingStatementFactory(flags);
      // Reused for every item: toContentValues writes the item's values into it before each
      // compile; sized for the nine columns, local_id plus the eight data columns.
      ColumnIndexMap<String, Object> columnCache = new ColumnIndexMap<String, Object>(9);
      boolean success2 = false;
      DbTransaction transaction = db.newTransaction();
      try {
        for (CustomerData object : items) {
          if (Database2.loggingEnabled) {
            DbLog.debug("PERSIST\n  table: customer_data\n  object: %s", object.toString());
          }
          CustomerMapper.toContentValues(object, columnCache);
          // Looked up inside the loop, so every item gets the same answer; with no matching
          // condition rows are matched on local_id.
          Column column = SqlHelpers.findColumn("customer_data", conditions);
          final String uidColumnName = column != null ? column.name : "local_id";
          SqlStatement updateStatement = factory.compile(1, "customer_data", 9, columnCache, uidColumnName, cache);
          int updated = updateStatement.executeUpdateDelete();
          // Zero rows updated means no existing row matched, so the item is inserted instead.
          if (updated <= 0) {
            if (Database2.loggingEnabled) {
              DbLog.debug("PERSIST update failed; trying insertion");
            }
            // local_id is dropped from the values so the insert statement is compiled without it.
            columnCache.remove("local_id");
            SqlStatement insertStatement = factory.compile(0, "customer_data", 9, columnCache, "local_id", cache);
            long insertedId = insertStatement.executeInsert();
            if (Database2.loggingEnabled) {
              DbLog.debug("PERSIST insert id: %s", insertedId);
            }
            // -1 marks a failed insert: when isReplace is set the item is skipped and not counted,
            // otherwise the exception aborts the whole batch.
            if (insertedId == -1) {
              if (!factory.isReplace) {
                throw new OperationFailedException("Failed to persist " + object);
              }
              continue;
            }
          }
          // Set once any item is updated or inserted; an empty or fully skipped batch leaves it
          // false.
          success2 = true;
        }
        // Reached only when the loop finished without an exception; every other path reaches
        // endTransaction without this mark.
        transaction.setTransactionSuccessful();
      } catch (OperationFailedException e) {
        if (Database2.loggingEnabled) {
          DbLog.error(e, "Operation failed");
        }
        // A failed item makes the call return false; the finally block still ends the transaction,
        // and other exceptions propagate after it.
        return false;
      } finally {
        transaction.endTransaction();
      }
      success = success2;
      if (success) {
        db.notifyTableChanged(CustomerDataTable.INSTANCE.tableName);
      }
    } else {
      // Built per call and closed on every exit path below, exceptions included.
      StatementCache statementCache = new StatementCache(flags, 2, conditions);
      // The %s after UPDATE and INSERT is filled when the cache compiles the statement; the ninth
      // placeholder is the WHERE key.
      SqlStatement updateStatement = statementCache.compileUpdate("customer_data", "UPDATE%s customer_data SET customer_id=?, name=?, type=?, legal_code=?, belleto_employee=?, pfm_status=?, logged_in=?, selected=? WHERE local_id=?", cache);
      SqlStatement insertStatement = statementCache.compileInsert("customer_data", "INSERT%s INTO customer_data (customer_id, name, type, legal_code, belleto_employee, pfm_status, logged_in, selected) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", cache);
      boolean success2 = false;
      Column column = SqlHelpers.findColumn("customer_data", conditions);
      final String uidColumnName = column != null ? column.name : "local_id";
      DbTransaction transaction = db.newTransaction();
      try {
        // Both statements stay locked for the whole batch so no other thread can rebind them
        // between bind and execute; code taking both locks elsewhere should keep this order,
        // update first.
        synchronized (updateStatement) {
          synchronized (insertStatement) {
            for (CustomerData object : items) {
              if (Database2.loggingEnabled) {
                DbLog.debug("PERSIST\n  table: customer_data\n  object: %s", object.toString());
              }
              int updated = 0;
              // An item whose key value is null cannot match a row, so the update is skipped and
              // it goes straight to insert.
              if (!CustomerMapper.isNullUniqueValue(uidColumnName, object)) {
                CustomerMapper.bindUpdateStatement(updateStatement, object);
                // Binds the key column's value into the ninth placeholder, the one in the WHERE
                // clause.
                CustomerMapper.bindColumn(updateStatement, 9, uidColumnName, object);
                updated = updateStatement.executeUpdateDelete();
              }
              if (updated <= 0) {
                if (Database2.loggingEnabled) {
                  DbLog.debug("PERSIST update failed; trying insertion");
                }
                CustomerMapper.bindInsertStatement(insertStatement, object);
                long insertedId = insertStatement.executeInsert();
                if (Database2.loggingEnabled) {
                  DbLog.debug("INSERT id: %s", insertedId);
                }
                if (insertedId == -1) {
                  if (!statementCache.isReplace) {
                    throw new OperationFailedException("Failed to persist " + object);
                  }
                  continue;
                }
              }
              success2 = true;
            }
          }
        }
        transaction.setTransactionSuccessful();
      } catch (OperationFailedException e) {
        if (Database2.loggingEnabled) {
          DbLog.error(e, "Operation failed");
        }
        // Ends the transaction without the successful mark and closes the cache, then reports
        // false.
        transaction.endTransaction();
        statementCache.close();
        return false;
      } catch (Throwable e) {
        transaction.endTransaction();
        statementCache.close();
        throw e;
      }
      transaction.endTransaction();
      success = success2;
      if (success) {
        db.notifyTableChanged(CustomerDataTable.INSTANCE.tableName);
      }
      statementCache.close();
    }
    return success;
  }

  @Override
  public Persistable defer() {
    // Only switches statement building to the per-item path; nothing is written until persistNow
    // or persistAsync runs.
    deferred = true;
    return this;
  }

  @Override
  public void persistAsync(Emitter emitter) {
    final boolean success;
    Database db = database == null ? Database2.getDefaultDatabase() : database;
    StatementCache2 cache = db.getStatementCache("Core", 0);
    // The subscription goes to the emitter before any work, so an unsubscribe during the loop is
    // seen by the per-item check.
    final Subscription subscription = Subscriptions.create();
    emitter.setSubscription(subscription);
    if (deferred) {
      BindingStatementFactory factory = new BindingStatementFactory(flags);
      ColumnIndexMap<String, Object> columnCache = new ColumnIndexMap<String, Object>(9);
      boolean success2 = false;
      DbTransaction transaction = db.newTransaction();
      try {
        for (CustomerData object : items) {
          if (Database2.loggingEnabled) {
            DbLog.debug("PERSIST\n  table: customer_data\n  object: %s", object.toString());
          }
          // Checked before each item; throwing here sends cancellation through the same rollback
          // path as a failure.
          if (subscription.isUnsubscribed()) {
            throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
          }
          CustomerMapper.toContentValues(object, columnCache);
          Column column = SqlHelpers.findColumn("customer_data", conditions);
          final String uidColumnName = column != null ? column.name : "local_id";
          SqlStatement updateStatement = factory.compile(1, "customer_data", 9, columnCache, uidColumnName, cache);
          int updated = updateStatement.executeUpdateDelete();
          if (updated <= 0) {
            if (Database2.loggingEnabled) {
              DbLog.debug("PERSIST update failed; trying insertion");
            }
            columnCache.remove("local_id");
            SqlStatement insertStatement = factory.compile(0, "customer_data", 9, columnCache, "local_id", cache);
            long insertedId = insertStatement.executeInsert();
            if (Database2.loggingEnabled) {
              DbLog.debug("PERSIST insert id: %s", insertedId);
            }
            if (insertedId == -1) {
              if (!factory.isReplace) {
                throw new OperationFailedException("Failed to persist " + object);
              }
              continue;
            }
          }
          success2 = true;
        }
        transaction.setTransactionSuccessful();
      } catch (Throwable ex) {
        try {
          if (!subscription.isUnsubscribed()) {
            emitter.onError(ex);
          }
        } catch (Throwable ex2) {
          transaction.endTransaction();
          emitter.onComplete();
          throw ex2;
        }
        transaction.endTransaction();
        emitter.onComplete();
        return;
      }
      transaction.endTransaction();
      success = success2;
      if (success) {
        db.notifyTableChanged(CustomerDataTable.INSTANCE.tableName);
      }
      emitter.onComplete();
    } else {
      StatementCache statementCache = new StatementCache(flags, 2, conditions);
      SqlStatement updateStatement = statementCache.compileUpdate("customer_data", "UPDATE%s customer_data SET customer_id=?, name=?, type=?, legal_code=?, belleto_employee=?, pfm_status=?, logged_in=?, selected=? WHERE local_id=?", cache);
      SqlStatement insertStatement = statementCache.compileInsert("customer_data", "INSERT%s INTO customer_data (customer_id, name, type, legal_code, belleto_employee, pfm_status, logged_in, selected) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", cache);
      boolean success2 = false;
      Column column = SqlHelpers.findColumn("customer_data", conditions);
      final String uidColumnName = column != null ? column.name : "local_id";
      DbTransaction transaction = db.newTransaction();
      try {
        synchronized (updateStatement) {
          synchronized (insertStatement) {
            for (CustomerData object : items) {
              if (Database2.loggingEnabled) {
                DbLog.debug("PERSIST\n  table: customer_data\n  object: %s", object.toString());
              }
              if (subscription.isUnsubscribed()) {
                throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
              }
              int updated = 0;
              if (!CustomerMapper.isNullUniqueValue(uidColumnName, object)) {
                CustomerMapper.bindUpdateStatement(updateStatement, object);
                CustomerMapper.bindColumn(updateStatement, 9, uidColumnName, object);
                updated = updateStatement.executeUpdateDelete();
              }
              if (updated <= 0) {
                if (Database2.loggingEnabled) {
                  DbLog.debug("PERSIST update failed; trying insertion");
                }
                CustomerMapper.bindInsertStatement(insertStatement, object);
                long insertedId = insertStatement.executeInsert();
                if (Database2.loggingEnabled) {
                  DbLog.debug("INSERT id: %s", insertedId);
                }
                if (insertedId == -1) {
                  if (!statementCache.isReplace) {
                    throw new OperationFailedException("Failed to persist " + object);
                  }
                  continue;
                }
              }
              success2 = true;
            }
          }
        }
        transaction.setTransactionSuccessful();
      } catch (Throwable ex) {
        try {
          if (!subscription.isUnsubscribed()) {
            emitter.onError(ex);
          }
        } catch (Throwable ex2) {
          transaction.endTransaction();
          emitter.onComplete();
          statementCache.close();
          throw ex2;
        }
        transaction.endTransaction();
        emitter.onComplete();
        statementCache.close();
        return;
      }
      transaction.endTransaction();
      success = success2;
      if (success) {
        db.notifyTableChanged(CustomerDataTable.INSTANCE.tableName);
      }
      emitter.onComplete();
      statementCache.close();
    }
  }
}
