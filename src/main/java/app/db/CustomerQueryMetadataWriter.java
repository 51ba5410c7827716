/*
 * Writes one CombinedCustomerTransactionsQueryMetadata row into
 * combined_customer_transactions_query_metadata and returns the new row id. InsertOperation
 * chooses a database, opens a table statement cache and a per-call StatementCache, and hands both
 * to insertMetadata. On success it notifies that the table changed. A failed insert becomes -1,
 * which call() turns back into an exception unless attempts is 4.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import java.util.concurrent.Callable;

import operations.Insertable;
import l1.SqlStatement;
import transaction.overview.CombinedCustomerTransactionsQueryMetadata;
import transaction.overview.CustomerTransactionsMetadataMapper;
import sqlitemagic.CombinedCustomerTransactionsQueryMetadataTable;

public final class CustomerQueryMetadataWriter {
  public static long insertMetadata(
      CombinedCustomerTransactionsQueryMetadata instance,
      StatementCache2 tableCache,
      StatementCache cache
  ) {
    if (DbConfig.loggingEnabled) {
      DbLog.debug("INSERT\n  table: combined_customer_transactions_query_metadata\n  object: %s", instance.toString());
    }

    // The statement is fetched by table name from the cache. The "%s" after INSERT is passed
    // through unformatted and is not filled in here.
    SqlStatement insert = cache.getCachedStatement(
        "combined_customer_transactions_query_metadata",
        "INSERT%s INTO combined_customer_transactions_query_metadata" +
            " (start_cursor, end_cursor, has_next_page, customer_id)" +
            " VALUES (?, ?, ?, ?)",
        tableCache
    );
    final long lastInsertedRowId;
    // Binding and executing happen under one lock on the cached statement, so another thread using
    // the same statement cannot rebind it between the two steps.
    synchronized (insert) {
      CustomerTransactionsMetadataMapper.bind(insert, instance);
      lastInsertedRowId = insert.executeInsert();
    }
    if (DbConfig.loggingEnabled) {
      DbLog.debug("INSERT id: %s", lastInsertedRowId);
    }
    // executeInsert gives -1 when no row was inserted. That case is raised as
    // OperationFailedException instead of being returned as an id.
    if (lastInsertedRowId == -1) {
      throw new OperationFailedException("Failed to insert " + instance);
    }

    return lastInsertedRowId;
  }

  public static final class InsertOperation implements Insertable, Callable<Long> {
    public final CombinedCustomerTransactionsQueryMetadata instance;
    /**
     * Passed into each StatementCache this operation creates. call() treats the value 4 specially.
     */
    public int attempts = 0;
    public Database database;

    public InsertOperation(CombinedCustomerTransactionsQueryMetadata instance) {
      this.instance = instance;
    }

    public static InsertOperation of(
        CombinedCustomerTransactionsQueryMetadata instance
    ) {
      return new InsertOperation(instance);
    }

    @Override
    public long executeInsert() {
      // An explicitly set database wins; otherwise the process-wide default from DbConfig is used.
      Database db = this.database == null ? DbConfig.getDatabase() : this.database;
      StatementCache2 tableCache = db.openStatements("Overview", 4);
      // A fresh cache is made for each call. It is closed in the finally block even when the
      // insert throws.
      StatementCache cache = new StatementCache(attempts, 0, null);
      try {
        long lastInsertedRowId = insertMetadata(instance, tableCache, cache);
        db.notifyTableChanged(CombinedCustomerTransactionsQueryMetadataTable.INSTANCE.name);
        return lastInsertedRowId;
      } catch (OperationFailedException e) {
        if (DbConfig.loggingEnabled) {
          DbLog.error(e, "Operation failed");
        }
        return -1;
      } finally {
        cache.close();
      }
    }

    @Override
    public Long call() {
      long lastInsertedRowId = executeInsert();
      // Example: with attempts 0, a failed insert throws; with attempts 4, the same failure
      // returns -1 to the caller instead.
      if (lastInsertedRowId == -1 && attempts != 4) {
        throw new OperationFailedException("Failed to insert " + instance);
      }
      return lastInsertedRowId;
    }
  }
}
