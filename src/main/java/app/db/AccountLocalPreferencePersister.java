/*
 * Saves one AccountLocalPreferenceData row into account_local_preference_data by trying an UPDATE
 * first and inserting only when no row changed. The nested task picks a Database, then runs either
 * the values-map BindingStatementFactory helper or the prepared-statement StatementCache helper,
 * according to its transactional flag. Both helpers signal failure by throwing
 * OperationFailedException. persistNow turns that into -1, and call() turns -1 back into an
 * exception. A table change notification follows each save that returns normally.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import app.account3.AccountLocalPreferenceData;
import app.account3.AccountLocalPreferenceDataMapper;
import oa.ColumnIndexMap;
import app.db.operation.PersistTask;
import app.reactive.LazySingle;
import l1.SqlStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AccountLocalPreferencePersister {

   /**
    * Single-use task that holds one preference plus options set before persisting. It runs
    * directly through persistNow or lazily through asObservable.
    */
   public static final class AccountLocalPreferencePersistTask implements PersistTask, Callable<Long> {
      public final AccountLocalPreferenceData preference;
      /**
       * Passed unchanged to both statement builders. call() also compares it with 4 to decide
       * whether -1 is an error.
       */
      public int conflictAlgorithm;
      /**
       * Optional columns to match on instead of local_id. SqlHelpers.findColumn picks the one for
       * this table, if there is one.
       */
      public final ArrayList<Column> columns;
      /**
       * When null, persistNow falls back to DatabaseRegistry.getDatabase().
       */
      public Database database;
      public boolean transactional;

      public static AccountLocalPreferencePersistTask of(AccountLocalPreferenceData preference) {
         return new AccountLocalPreferencePersistTask(preference);
      }

      public AccountLocalPreferencePersistTask(AccountLocalPreferenceData preference) {
         this.conflictAlgorithm = 0;
         this.columns = new ArrayList<>(2);
         this.preference = preference;
      }

      @Override
      public LazySingle<Long> asObservable() {
         // The callable is this task, so the work happens in call() when the returned single runs,
         // not here.
         return LazySingle.fromCallable(this);
      }

      @Override
      public long persistNow() {
         Database database = this.database;
         if (database == null) {
            database = DatabaseRegistry.getDatabase();
         }

         try {
            ModuleDatabase moduleDatabase = database.getTable("Core", 8);
            long id;
            if (this.transactional) {
               // The batch path returns the new row id after an insert; otherwise the preference's
               // own id, or -2 when it has none.
               id = upsertAccountPreferenceInBatch(this.preference, new ColumnIndexMap<>(4), moduleDatabase, new BindingStatementFactory(this.conflictAlgorithm), this.columns);
            } else {
               // The cache is local to this call and is closed in the finally below even when the
               // upsert throws.
               StatementCache statementCache = new StatementCache(this.conflictAlgorithm, 2, this.columns);

               try {
                  id = upsertAccountPreference(this.preference, moduleDatabase, statementCache, this.columns);
               } finally {
                  statementCache.close();
               }
            }

            // Reached only when the upsert returned normally, so listeners are never told about a
            // failed write.
            database.notifyChange(AccountLocalPreferenceView.instance.tableName);
            return id;
         } catch (OperationFailedException e) {
            if (DatabaseRegistry.debugLogging) {
               DbLog.error(e, "Operation failed");
            }

            // -1 is the failure marker. The exception itself is logged only in debug mode.
            return -1L;
         }
      }

      @Override
      public PersistTask useTransaction() {
         // In this class the flag only selects the BindingStatementFactory path in persistNow; no
         // transaction object is opened here.
         this.transactional = true;
         return this;
      }

      @Override
      public Long call() {
         long id = this.persistNow();
         // -1 becomes an exception unless conflictAlgorithm is 4, in which case -1 is returned as
         // a value. -2 is never treated as an error.
         if (id == -1L && this.conflictAlgorithm != 4) {
            StringBuilder msg = new StringBuilder();
            msg.append("Failed to persist ");
            msg.append(this.preference);
            throw new OperationFailedException(msg.toString());
         } else {
            return Long.valueOf(id);
         }
      }
   }

   /**
    * Update-then-insert using a values map. Example: if the UPDATE keyed on the chosen column
    * touches 0 rows, local_id is dropped and an INSERT runs; a new id of 17 is returned as 17. If
    * the UPDATE touches 1 row and the preference id is 5, the result is 5.
    */
   public static long upsertAccountPreferenceInBatch(AccountLocalPreferenceData preference, ColumnIndexMap<String, Object> values, ModuleDatabase moduleDatabase, BindingStatementFactory statementFactory, ArrayList<Column> columns) {
      if (DatabaseRegistry.debugLogging) {
         DbLog.debug("PERSIST\n  table: account_local_preference_data\n  object: %s", new Object[]{preference.toString()});
      }

      AccountLocalPreferenceDataMapper.bindValues(preference, values);
      // A caller-supplied column for this table replaces local_id as the match key of the UPDATE.
      Column column = SqlHelpers.findColumn("account_local_preference_data", columns);
      String uniqueColumn;
      if (column != null) {
         uniqueColumn = column.name;
      } else {
         uniqueColumn = "local_id";
      }

      int updated = statementFactory.upsert(1, "account_local_preference_data", 4, values, uniqueColumn, moduleDatabase).executeUpdate();
      if (updated <= 0) {
         if (DatabaseRegistry.debugLogging) {
            DbLog.debug("PERSIST update failed; trying insertion");
         }

         // Removing local_id leaves the row id to the database, so the insert does not carry the
         // key used for the failed update.
         values.remove("local_id");
         long insertedId = statementFactory.upsert(0, "account_local_preference_data", 4, values, "local_id", moduleDatabase).executeInsert();
         if (DatabaseRegistry.debugLogging) {
            DbLog.debug("PERSIST insert id: %s", new Object[]{insertedId});
         }

         // -1 from executeInsert means no row was written. Throwing lets persistNow map it to -1.
         if (insertedId == -1L) {
            StringBuilder msg = new StringBuilder();
            msg.append("Failed to persist ");
            msg.append(preference);
            OperationFailedException exception = new OperationFailedException(msg.toString());
            throw exception;
         }

         return insertedId;
      }

      // After an update the result comes from the preference; -2 means the preference carries
      // no id.
      Long id = AccountLocalPreferenceDataMapper.getId(preference);
      long result;
      if (id != null) {
         result = id.longValue();
      } else {
         result = -2L;
      }

      return result;
   }

   /**
    * Same update-then-insert rule as the batch helper, but with cached prepared statements bound
    * field by field from the preference.
    */
   public static long upsertAccountPreference(AccountLocalPreferenceData preference, ModuleDatabase moduleDatabase, StatementCache statementCache, ArrayList<Column> columns) {
      if (DatabaseRegistry.debugLogging) {
         DbLog.debug("PERSIST\n  table: account_local_preference_data\n  object: %s", new Object[]{preference.toString()});
      }

      Column column = SqlHelpers.findColumn("account_local_preference_data", columns);
      String uniqueColumn;
      if (column != null) {
         uniqueColumn = column.name;
      } else {
         uniqueColumn = "local_id";
      }

      int updated;
      // When isUniqueColumn returns true the UPDATE is skipped and updated stays 0, so the code
      // goes straight to the insert.
      if (!AccountLocalPreferenceDataMapper.isUniqueColumn(uniqueColumn, preference)) {
         SqlStatement updateStatement = statementCache.getOrCreateStatement("account_local_preference_data", "UPDATE%s account_local_preference_data SET account_id=?, customer_id=?, is_balance_hidden=? WHERE local_id=?", moduleDatabase);
         // Holding the statement's lock keeps binding and execution together against any other
         // user of the same statement object.
         synchronized (updateStatement) {
            AccountLocalPreferenceDataMapper.bindUpdate(updateStatement, preference);
            // Index 4 is the WHERE placeholder that follows the three SET values.
            AccountLocalPreferenceDataMapper.bindColumn(updateStatement, 4, uniqueColumn, preference);
            updated = updateStatement.executeUpdate();
         }
      } else {
         updated = 0;
      }

      if (updated <= 0) {
         if (DatabaseRegistry.debugLogging) {
            DbLog.debug("PERSIST update failed; trying insertion");
         }

         // The INSERT lists only three columns, so local_id is assigned by the database.
         SqlStatement insertStatement = statementCache.getCachedStatement("account_local_preference_data", "INSERT%s INTO account_local_preference_data (account_id, customer_id, is_balance_hidden) VALUES (?, ?, ?)", moduleDatabase);
         long insertedId;
         synchronized (insertStatement) {
            AccountLocalPreferenceDataMapper.bindInsert(insertStatement, preference);
            insertedId = insertStatement.executeInsert();
         }

         if (DatabaseRegistry.debugLogging) {
            DbLog.debug("INSERT id: %s", new Object[]{insertedId});
         }

         if (insertedId == -1L) {
            StringBuilder msg = new StringBuilder();
            msg.append("Failed to insert ");
            msg.append(preference);
            OperationFailedException exception = new OperationFailedException(msg.toString());
            throw exception;
         }

         // As in the batch path, an insert here returns the new row id.
         return insertedId;
      }

      // The id is read from the preference, not from the UPDATE, which only reports a row count.
      Long id = AccountLocalPreferenceDataMapper.getId(preference);
      if (id != null) {
         return id;
      }

      return -2L;
   }
}
