/*
 * Persists a UserPropertyData row in user_property_data by trying an update first and inserting
 * when no row was updated. PersistOperation picks the cached-statement path, insertOrUpdate, or
 * the values-map path, persistWithValues, which withValues() selects. Both paths match on a unique
 * column added through addColumn and fall back to local_id when none is found. The result is the
 * new row id after an insert, the instance's local id after an update, or -2 when it has none. An
 * OperationFailedException becomes -1, and call() rethrows it unless attempts is 4.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import operations.Upsertable;
import app.storage.di.UserPropertyData;
import app.storage.di.UserPropertyDataBinder;
import io.reactivex.Single;
import l1.SqlStatement;
import oa.ColumnIndexMap;

public final class UserPropertyWriter {
  public static long insertOrUpdate(
      UserPropertyData instance,
      StatementCache2 tableCache,
      StatementCache cache,
      ArrayList<Column> uniqueColumns
  ) {
    if (DbConfig.loggingEnabled) {
      DbLog.debug("PERSIST\n  table: user_property_data\n  object: %s", instance.toString());
    }

    // UPDATE
    String uniqueClause = "local_id";
    int rowsAffected = 0;

    // A unique column registered for this table replaces local_id as the match column.
    final Column uniqueClauseColumn = SqlHelpers.findColumn("user_property_data", uniqueColumns);
    if (uniqueClauseColumn != null) {
      uniqueClause = uniqueClauseColumn.name;
    }
    // The update is tried only when the instance holds a non-null value in the match column.
    // Otherwise rowsAffected stays 0 and control goes straight to the insert.
    final boolean notNullValuePresent = !UserPropertyDataBinder.isUniqueColumnNull(uniqueClause, instance);
    if (notNullValuePresent) {
      SqlStatement update = cache.getOrCreateStatement(
          "user_property_data",
          "UPDATE%s user_property_data SET" +
              " name=?, enabled=? WHERE local_id=?",
          tableCache
      );
      synchronized (update) {
        UserPropertyDataBinder.bindUpdateStatement(update, instance);
        // Placeholder 3, the WHERE value, is bound to the instance's value for the match column.
        UserPropertyDataBinder.bindColumn(update, 3, uniqueClause, instance);
        rowsAffected = update.executeUpdateDelete();
      }
    }
    // Reached both when the update matched no row and when it was skipped. Example: a new property
    // with a null local_id skips the update and returns the id SQLite assigns to the inserted row.
    if (rowsAffected <= 0) {
      if (DbConfig.loggingEnabled) {
        DbLog.debug("PERSIST update failed; trying insertion");
      }
      // INSERT
      SqlStatement insert = cache.getCachedStatement(
          "user_property_data",
          "INSERT%s INTO user_property_data" +
              " (name, enabled)" +
              " VALUES (?, ?)",
          tableCache
      );
      final long lastInsertedRowId;
      synchronized (insert) {
        UserPropertyDataBinder.bindInsertStatement(insert, instance);
        lastInsertedRowId = insert.executeInsert();
      }
      if (DbConfig.loggingEnabled) {
        DbLog.debug("INSERT id: %s", lastInsertedRowId);
      }
      // -1 means no row was inserted and is raised as an exception rather than returned as an id.
      if (lastInsertedRowId == -1) {
        throw new OperationFailedException("Failed to insert " + instance);
      }
      return lastInsertedRowId;
    } else {
      // After a successful update the id comes from the instance, not the database. -2 marks a
      // missing local id so it is not confused with the -1 failure value.
      Long localId = UserPropertyDataBinder.getLocalId(instance);
      if (localId != null) {
        return localId;
      } else {
        return -2;
      }
    }
  }

  public static long persistWithValues(
      UserPropertyData instance,
      ColumnIndexMap<String, Object> values,
      StatementCache2 tableCache,
      BindingStatementFactory bindingStatementFactory,
      ArrayList<Column> uniqueColumns
  ) {
    if (DbConfig.loggingEnabled) {
      DbLog.debug("PERSIST\n  table: user_property_data\n  object: %s", instance.toString());
    }

    // UPSERT
    UserPropertyDataBinder.bindContentValues(values, instance);
    final Column uniqueColumn = SqlHelpers.findColumn("user_property_data", uniqueColumns);
    String uniqueClauseColumn = "local_id";
    if (uniqueColumn != null) {
      uniqueClauseColumn = uniqueColumn.name;
    }

    boolean retryPersist = false;

    //UPDATE
    int rowCount = bindingStatementFactory
        .create(
            1,
            "user_property_data",
            3,
            values,
            uniqueClauseColumn,
            tableCache
        )
        .executeUpdateDelete();
    // Zero matched rows, or a negative count, sends control to the insert.
    if (rowCount <= 0) {
      retryPersist = true;
    }

    if (retryPersist) {
      if (DbConfig.loggingEnabled) {
        DbLog.debug("PERSIST update failed; trying insertion");
      }
      // local_id is removed so the insert does not carry the instance's id into the new row.
      values.remove("local_id");
      //INSERT
      long lastInsertedRowId = bindingStatementFactory
          .create(
              0,
              "user_property_data",
              3,
              values,
              "local_id",
              tableCache
          )
          .executeInsert();
      if (DbConfig.loggingEnabled) {
        DbLog.debug("PERSIST insert id: %s", lastInsertedRowId);
      }
      // An id of -1 from the insert is turned into OperationFailedException, which executePersist
      // reports as -1.
      if (lastInsertedRowId == -1) {
        throw new OperationFailedException("Failed to persist " + instance);
      }
      return lastInsertedRowId;
    }
    // After an update the returned id comes from the instance; it is -2
    // when the instance has no local id.
    Long localId = UserPropertyDataBinder.getLocalId(instance);
    if (localId != null) {
      return localId;
    } else {
      return -2;
    }
  }

  public static final class PersistOperation implements Upsertable, Callable<Long> {
    public final UserPropertyData instance;
    /**
     * Holds the columns given to addColumn, in the order they were added. Both write paths search
     * it for a column of this table.
     */
    public final ArrayList<Column> uniqueColumns = new ArrayList<>(2);
    public Database database;
    /**
     * Set only by withValues(); it then selects persistWithValues over insertOrUpdate.
     */
    public boolean useValues;
    public int attempts = 0;

    public PersistOperation(UserPropertyData instance) {
      this.instance = instance;
    }

    public static PersistOperation of(UserPropertyData instance) {
      return new PersistOperation(instance);
    }

    @Override
    public long executePersist() {
      // An explicitly set database wins; otherwise the default from DbConfig is used.
      Database db = this.database == null ? DbConfig.getDatabase() : this.database;
      final long lastInsertedRowId;
      try {
        StatementCache2 tableCache = db.openStatements("Core", 5);
        if (useValues) {
          final BindingStatementFactory bindingStatementFactory = new BindingStatementFactory(attempts);
          final ColumnIndexMap<String, Object> values = new ColumnIndexMap<>(4);
          lastInsertedRowId = persistWithValues(instance, values, tableCache, bindingStatementFactory, uniqueColumns);
        } else {
          // Only this path uses a StatementCache, and it is closed in finally even when
          // insertOrUpdate throws.
          StatementCache cache = new StatementCache(attempts, 2, uniqueColumns);
          try {
            lastInsertedRowId = insertOrUpdate(instance, tableCache, cache, uniqueColumns);
          } finally {
            cache.close();
          }
        }
        // The change notice goes out only after a successful persist. When
        // OperationFailedException is thrown it is skipped and -1 is returned. Other exceptions
        // propagate.
        db.notifyTableChanged(UserPropertyTable.INSTANCE.tableName);
      } catch (OperationFailedException e) {
        if (DbConfig.loggingEnabled) {
          DbLog.error(e, "Operation failed");
        }
        return -1;
      }

      return lastInsertedRowId;
    }

    @Override
    public Single<Long> toObservable() {
      // The Single runs call() on subscription, so a failed persist surfaces as an error unless
      // attempts is 4.
      return Single.fromCallable(this);
    }

    @Override
    public Upsertable withValues() {
      useValues = true;
      return this;
    }

    public <C extends NullabilityMarker<Object>> Upsertable addColumn(C column) {
      // The column is cast to Column and appended, so the first matching column that findColumn
      // finds depends on the order of addColumn calls.
      uniqueColumns.add((Column) column);
      return this;
    }

    @Override
    public Long call() {
      long resultId = executePersist();
      // -2, meaning an update with no local id, is returned as is. Only -1 throws, and only when
      // attempts is not 4.
      if (resultId == -1 && attempts != 4) {
        throw new OperationFailedException("Failed to persist " + instance);
      }
      return resultId;
    }
  }
}
