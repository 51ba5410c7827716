/*
 * Writes a batch of PredefinedPaymentData into predefined_payment_data, updating each item by its
 * match column and inserting it when no row was updated. persistAll does this synchronously and
 * returns whether any item was written. persistAsync does the same work and reports completion or
 * error to a DeferredObserver. The transactional flag only picks between a values-map path using
 * BindingStatementFactory and a prepared-statement path using StatementCache; both run the whole
 * batch inside one DbTransaction. Options such as columns, database and transactional must be set
 * before a persist call, and listeners are notified only when at least one item was written.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import oa.ColumnIndexMap;
import app.db.operation.Persistable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import app.predefined.db.PredefinedPaymentData;
import app.predefined.db.PredefinedPaymentDbHelper;
import app.reactive.DeferredObserver;
import app.reactive.DeferredWork;
import l1.SqlStatement;

import java.util.ArrayList;
import java.util.Iterator;

public final class PredefinedPaymentPersister implements Persistable, DeferredWork {
   public final Iterable<PredefinedPaymentData> items;
   /**
    * Handed to the statement factory or cache. Their isReplace flag then decides whether a failed
    * insert skips the item or aborts the batch.
    */
   public int conflictAlgorithm = 0;
   /**
    * Columns added through addColumn or byColumn. The one belonging to predefined_payment_data, if
    * any, replaces local_id as the update key.
    */
   public final ArrayList<Column> columns = new ArrayList<>(2);
   /**
    * Null means DatabaseRegistry.getDatabase() is used at persist time.
    */
   public Database database;
   public boolean transactional;

   public static PredefinedPaymentPersister of(Iterable<PredefinedPaymentData> items) {
      return new PredefinedPaymentPersister(items);
   }

   /** of, addColumn and persistAll under the names the repository calls them by. */
   public static PredefinedPaymentPersister persist(Iterable<PredefinedPaymentData> items) {
      return of(items);
   }

   /**
    * Returns the concrete type so calls can be chained up to execute.
    */
   public <C extends NullabilityMarker<Object>> PredefinedPaymentPersister byColumn(C column) {
      addColumn(column);
      return this;
   }

   public boolean execute() {
      return persistAll();
   }

   public PredefinedPaymentPersister(Iterable<PredefinedPaymentData> items) {
      this.items = items;
   }

   @Override
   public Persistable useTransaction() {
      this.transactional = true;
      return this;
   }

   @Override
   public <C extends NullabilityMarker<Object>> Persistable addColumn(C column) {
      // The argument must in fact be a Column; otherwise this cast throws ClassCastException.
      this.columns.add((Column) column);
      return this;
   }

   @Override
   public boolean persistAll() {
      Database database = this.database;
      if (database == null) {
         database = DatabaseRegistry.getDatabase();
      }

      ModuleDatabase moduleDatabase = database.getTable("Transfer", 1);
      if (this.transactional) {
         BindingStatementFactory statementFactory = new BindingStatementFactory(this.conflictAlgorithm);
         // One map is reused for every item and refilled by bindContentValues on each pass.
         ColumnIndexMap<String, Object> values = new ColumnIndexMap<>(11);
         // One transaction covers the whole batch. When an item aborts it, endTransaction runs
         // without setTransactionSuccessful having been called.
         DbTransaction transaction = database.getTransaction();
         // Becomes true once any item is updated or inserted. An empty items iterable leaves it
         // false, so nothing is notified and false is returned.
         boolean persisted = false;

         try {
            Iterator<PredefinedPaymentData> iterator = this.items.iterator();

            while (iterator.hasNext()) {
               PredefinedPaymentData item = iterator.next();
               if (DatabaseRegistry.debugLogging) {
                  DbLog.debug("PERSIST\n  table: predefined_payment_data\n  object: %s", new Object[]{item.toString()});
               }

               PredefinedPaymentDbHelper.bindContentValues(item, values);
               // Looked up for each item, although the result depends only on the columns list.
               Column column = SqlHelpers.findColumn("predefined_payment_data", this.columns);
               // The first upsert call, run with executeUpdate, updates the row matched by the
               // chosen column. A count of zero or less falls through to the insert.
               if (statementFactory.upsert(1, "predefined_payment_data", 11, values, column != null ? column.name : "local_id", moduleDatabase).executeUpdate() <= 0) {
                  if (DatabaseRegistry.debugLogging) {
                     DbLog.debug("PERSIST update failed; trying insertion");
                  }

                  // Dropping local_id lets the INSERT take a database-assigned row id.
                  values.remove("local_id");
                  long id = statementFactory.upsert(0, "predefined_payment_data", 11, values, "local_id", moduleDatabase).executeInsert();
                  if (DatabaseRegistry.debugLogging) {
                     DbLog.debug("PERSIST insert id: %s", new Object[]{id});
                  }

                  // -1 means the insert wrote nothing. With isReplace set, the item is skipped
                  // without counting as persisted; otherwise the exception aborts the whole batch.
                  if (id == -1L) {
                     if (!statementFactory.isReplace) {
                        throw new OperationFailedException("Failed to persist " + item);
                     }

                     continue;
                  }
               }

               persisted = true;
            }

            // Reached only when every item was handled without an exception.
            transaction.setTransactionSuccessful();
         } catch (OperationFailedException e) {
            if (DatabaseRegistry.debugLogging) {
               DbLog.error(e, "Operation failed");
            }

            return false;
         } finally {
            transaction.endTransaction();
         }

         // The notification is sent only after the transaction has ended.
         if (persisted) {
            database.notifyChange(PredefinedPaymentDataTable.INSTANCE.tableName);
         }

         return persisted;
      }

      // In this path the prepared statements are fetched once and reused for every item. The cache
      // is closed in the outer finally on every exit, including the return of false.
      StatementCache statementCache = new StatementCache(this.conflictAlgorithm, 2, this.columns);
      SqlStatement updateStatement = statementCache.getOrCreateStatement("predefined_payment_data", "UPDATE%s predefined_payment_data SET customer_id=?, predefined_payment_id=?, predefined_payment_name=?, sender_account_id=?, recipient_name=?, recipient_iban=?, amount=?, currency=?, description=?, reference_number=? WHERE local_id=?", moduleDatabase);
      SqlStatement insertStatement = statementCache.getCachedStatement("predefined_payment_data", "INSERT%s INTO predefined_payment_data (customer_id, predefined_payment_id, predefined_payment_name, sender_account_id, recipient_name, recipient_iban, amount, currency, description, reference_number) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", moduleDatabase);
      // Example: with no column for this table in columns, uniqueColumn is local_id and the UPDATE
      // matches on the item's local id.
      Column column = SqlHelpers.findColumn("predefined_payment_data", this.columns);
      String uniqueColumn;
      if (column != null) {
         uniqueColumn = column.name;
      } else {
         uniqueColumn = "local_id";
      }

      DbTransaction transaction = database.getTransaction();
      boolean persisted = false;

      try {
         try {
            // Both statements stay locked for the whole loop, always update before insert, so no
            // other holder of these cached objects can rebind them between items.
            synchronized (updateStatement) {
               synchronized (insertStatement) {
                  Iterator<PredefinedPaymentData> iterator = this.items.iterator();

                  while (iterator.hasNext()) {
                     PredefinedPaymentData item = iterator.next();
                     if (DatabaseRegistry.debugLogging) {
                        DbLog.debug("PERSIST\n  table: predefined_payment_data\n  object: %s", new Object[]{item.toString()});
                     }

                     int updated;
                     // An item whose match column is null cannot match a row, so updated is forced
                     // to 0 and the item goes straight to the insert.
                     if (!PredefinedPaymentDbHelper.isUniqueColumnNull(uniqueColumn, item)) {
                        PredefinedPaymentDbHelper.bindUpdateStatement(updateStatement, item);
                        // Index 11 is the WHERE placeholder that follows the ten SET values.
                        PredefinedPaymentDbHelper.bindColumnValue(updateStatement, 11, uniqueColumn, item);
                        updated = updateStatement.executeUpdate();
                     } else {
                        updated = 0;
                     }

                     if (updated <= 0) {
                        if (DatabaseRegistry.debugLogging) {
                           DbLog.debug("PERSIST update failed; trying insertion");
                        }

                        // The INSERT names ten columns without local_id, so the database assigns
                        // the id.
                        PredefinedPaymentDbHelper.bindInsertStatement(insertStatement, item);
                        long id = insertStatement.executeInsert();
                        if (DatabaseRegistry.debugLogging) {
                           DbLog.debug("INSERT id: %s", new Object[]{id});
                        }

                        if (id == -1L) {
                           // Same skip-or-abort rule as the map path, read here from the cache's
                           // isReplace.
                           if (!statementCache.isReplace) {
                              throw new OperationFailedException("Failed to persist " + item);
                           }

                           continue;
                        }
                     }

                     persisted = true;
                  }
               }
            }

            transaction.setTransactionSuccessful();
         } catch (OperationFailedException e) {
            if (DatabaseRegistry.debugLogging) {
               DbLog.error(e, "Operation failed");
            }

            return false;
         } finally {
            transaction.endTransaction();
         }

         if (persisted) {
            database.notifyChange(PredefinedPaymentDataTable.INSTANCE.tableName);
         }
      } finally {
         statementCache.close();
      }

      return persisted;
   }

   /**
    * Asynchronous twin of persistAll. The observer gets onSubscribe first, then either onError or
    * onComplete; onComplete comes after the transaction ends and any notification is sent. No
    * value is delivered.
    */
   @Override
   public void persistAsync(DeferredObserver observer) {
      Database database = this.database;
      if (database == null) {
         database = DatabaseRegistry.getDatabase();
      }

      ModuleDatabase moduleDatabase = database.getTable("Transfer", 1);
      // The observer may dispose this handle. The loop checks it before each item and aborts the
      // batch by throwing.
      Disposable disposable = Disposables.empty();
      observer.onSubscribe(disposable);
      if (this.transactional) {
         BindingStatementFactory statementFactory = new BindingStatementFactory(this.conflictAlgorithm);
         ColumnIndexMap<String, Object> values = new ColumnIndexMap<>(11);
         DbTransaction transaction = database.getTransaction();
         boolean persisted = false;

         try {
            Iterator<PredefinedPaymentData> iterator = this.items.iterator();

            while (iterator.hasNext()) {
               PredefinedPaymentData item = iterator.next();
               if (DatabaseRegistry.debugLogging) {
                  DbLog.debug("PERSIST\n  table: predefined_payment_data\n  object: %s", new Object[]{item.toString()});
               }

               // Checked before binding, so a disposed subscription stops the batch ahead of the
               // next write.
               if (disposable.isDisposed()) {
                  throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
               }

               PredefinedPaymentDbHelper.bindContentValues(item, values);
               Column column = SqlHelpers.findColumn("predefined_payment_data", this.columns);
               if (statementFactory.upsert(1, "predefined_payment_data", 11, values, column != null ? column.name : "local_id", moduleDatabase).executeUpdate() <= 0) {
                  if (DatabaseRegistry.debugLogging) {
                     DbLog.debug("PERSIST update failed; trying insertion");
                  }

                  values.remove("local_id");
                  long id = statementFactory.upsert(0, "predefined_payment_data", 11, values, "local_id", moduleDatabase).executeInsert();
                  if (DatabaseRegistry.debugLogging) {
                     DbLog.debug("PERSIST insert id: %s", new Object[]{id});
                  }

                  if (id == -1L) {
                     if (!statementFactory.isReplace) {
                        throw new OperationFailedException("Failed to persist " + item);
                     }

                     continue;
                  }
               }

               persisted = true;
            }

            transaction.setTransactionSuccessful();
         } catch (Throwable e) {
            try {
               if (!disposable.isDisposed()) {
                  observer.onError(e);
               }
            } finally {
               // The transaction is ended even if onError itself throws.
               transaction.endTransaction();
            }

            // Returns without onComplete and without a change notification.
            return;
         }

         // On success the transaction ends first, so the notification and onComplete both follow
         // it.
         transaction.endTransaction();
         if (persisted) {
            database.notifyChange(PredefinedPaymentDataTable.INSTANCE.tableName);
         }

         observer.onComplete();
      } else {
         // Prepared-statement path, as in persistAll. Here the cache is closed explicitly on each
         // exit instead of in a finally.
         StatementCache statementCache = new StatementCache(this.conflictAlgorithm, 2, this.columns);
         SqlStatement updateStatement = statementCache.getOrCreateStatement("predefined_payment_data", "UPDATE%s predefined_payment_data SET customer_id=?, predefined_payment_id=?, predefined_payment_name=?, sender_account_id=?, recipient_name=?, recipient_iban=?, amount=?, currency=?, description=?, reference_number=? WHERE local_id=?", moduleDatabase);
         SqlStatement insertStatement = statementCache.getCachedStatement("predefined_payment_data", "INSERT%s INTO predefined_payment_data (customer_id, predefined_payment_id, predefined_payment_name, sender_account_id, recipient_name, recipient_iban, amount, currency, description, reference_number) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", moduleDatabase);
         Column column = SqlHelpers.findColumn("predefined_payment_data", this.columns);
         String uniqueColumn;
         if (column != null) {
            uniqueColumn = column.name;
         } else {
            uniqueColumn = "local_id";
         }

         DbTransaction transaction = database.getTransaction();
         boolean persisted = false;

         try {
            synchronized (updateStatement) {
               synchronized (insertStatement) {
                  Iterator<PredefinedPaymentData> iterator = this.items.iterator();

                  while (iterator.hasNext()) {
                     PredefinedPaymentData item = iterator.next();
                     if (DatabaseRegistry.debugLogging) {
                        DbLog.debug("PERSIST\n  table: predefined_payment_data\n  object: %s", new Object[]{item.toString()});
                     }

                     if (disposable.isDisposed()) {
                        throw new OperationFailedException("Subscriber unsubscribed unexpectedly");
                     }

                     int updated;
                     if (!PredefinedPaymentDbHelper.isUniqueColumnNull(uniqueColumn, item)) {
                        PredefinedPaymentDbHelper.bindUpdateStatement(updateStatement, item);
                        // As in persistAll, index 11 binds the match value into the WHERE clause.
                        PredefinedPaymentDbHelper.bindColumnValue(updateStatement, 11, uniqueColumn, item);
                        updated = updateStatement.executeUpdate();
                     } else {
                        updated = 0;
                     }

                     if (updated <= 0) {
                        if (DatabaseRegistry.debugLogging) {
                           DbLog.debug("PERSIST update failed; trying insertion");
                        }

                        PredefinedPaymentDbHelper.bindInsertStatement(insertStatement, item);
                        long id = insertStatement.executeInsert();
                        if (DatabaseRegistry.debugLogging) {
                           DbLog.debug("INSERT id: %s", new Object[]{id});
                        }

                        if (id == -1L) {
                           if (!statementCache.isReplace) {
                              throw new OperationFailedException("Failed to persist " + item);
                           }

                           continue;
                        }
                     }

                     persisted = true;
                  }
               }
            }

            transaction.setTransactionSuccessful();
         } catch (Throwable e) {
            try {
               if (!disposable.isDisposed()) {
                  observer.onError(e);
               }
            } finally {
               transaction.endTransaction();
            }

            // Closed after the transaction has ended, on the error path too.
            statementCache.close();
            return;
         }

         transaction.endTransaction();
         if (persisted) {
            database.notifyChange(PredefinedPaymentDataTable.INSTANCE.tableName);
         }

         observer.onComplete();
         // Closed only after onComplete has returned.
         statementCache.close();
      }
   }
}
