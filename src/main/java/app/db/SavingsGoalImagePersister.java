/*
 * Inserts one SavingsGoalImageData row into savings_goal_image_data, with no update step. The
 * nested task picks a Database, runs insertSavingsGoalImage through a short-lived StatementCache
 * and then notifies listeners of the table. insertSavingsGoalImage throws OperationFailedException
 * when no row id comes back. insertNow reports that as -1, and call() rethrows it unless
 * conflictAlgorithm is 4.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import app.db.operation.Insertable;
import app.factories.application.SavingsGoalImageData;
import app.factories.application.SavingsGoalImageDataMapper;
import l1.SqlStatement;

import java.util.concurrent.Callable;

public final class SavingsGoalImagePersister {

   public static final class SavingsGoalImageInsertTask implements Insertable, Callable<Long> {
      public int conflictAlgorithm;
      public final SavingsGoalImageData image;
      /**
       * When null, insertNow uses DatabaseRegistry.getDatabase().
       */
      public Database database;

      public static SavingsGoalImageInsertTask of(SavingsGoalImageData image) {
         return new SavingsGoalImageInsertTask(image);
      }

      public SavingsGoalImageInsertTask(SavingsGoalImageData image) {
         this.conflictAlgorithm = 0;
         this.image = image;
      }

      @Override
      public long insertNow() {
         Database database = this.database;
         if (database == null) {
            database = DatabaseRegistry.getDatabase();
         }

         ModuleDatabase moduleDatabase = database.getTable("Overview", 5);
         // The cache gets no match columns and lives only for this call.
         StatementCache statementCache = new StatementCache(this.conflictAlgorithm, 0, null);
         long id;

         try {
            id = insertSavingsGoalImage(this.image, moduleDatabase, statementCache);
            // Notifies only after a successful insert, because a failure jumps to the catch first.
            database.notifyChange(SavingsGoalImageTable.INSTANCE.tableName);
         } catch (OperationFailedException e) {
            if (DatabaseRegistry.debugLogging) {
               DbLog.error(e, "Operation failed");
            }

            return -1L;
         } finally {
            // Closed on success and on failure alike.
            statementCache.close();
         }

         return id;
      }

      @Override
      public Long call() {
         long id = this.insertNow();
         // With conflictAlgorithm 4, -1 is returned as a value instead of being thrown.
         if (id == -1L && this.conflictAlgorithm != 4) {
            StringBuilder msg = new StringBuilder();
            msg.append("Failed to insert ");
            msg.append(this.image);
            OperationFailedException exception = new OperationFailedException(msg.toString());
            throw exception;
         } else {
            return id;
         }
      }
   }

   public static long insertSavingsGoalImage(SavingsGoalImageData image, ModuleDatabase moduleDatabase, StatementCache statementCache) {
      if (DatabaseRegistry.debugLogging) {
         DbLog.debug("INSERT\n  table: savings_goal_image_data\n  object: %s", new Object[]{image.toString()});
      }

      // The INSERT names only account_id and image_path, so the row id comes from the database.
      SqlStatement statement = statementCache.getCachedStatement("savings_goal_image_data", "INSERT%s INTO savings_goal_image_data (account_id, image_path) VALUES (?, ?)", moduleDatabase);
      long id;
      // Binding and executing under the statement's lock stops other users of the same cached
      // statement from interleaving.
      synchronized (statement) {
         SavingsGoalImageDataMapper.bindValues(statement, image);
         id = statement.executeInsert();
      }

      if (DatabaseRegistry.debugLogging) {
         DbLog.debug("INSERT id: %s", new Object[]{id});
      }

      // -1 from executeInsert means no row was written.
      if (id == -1L) {
         StringBuilder msg = new StringBuilder();
         msg.append("Failed to insert ");
         msg.append(image);
         OperationFailedException exception = new OperationFailedException(msg.toString());
         throw exception;
      } else {
         return id;
      }
   }
}
