/*
 * Inserts one WalletLogData row into wallet_log_data and returns its row id. The static insert
 * fetches the statement from the cache, binds and runs it under the statement's lock, and throws
 * when the result is -1. WalletLogInsertTask resolves the database and the "Cards" statement
 * cache, closes its StatementCache on every path, and notifies listeners only after a stored row;
 * insertNow reports failure as -1, and call rethrows it unless flags is 4.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import app.wallet3.WalletLogData;
import app.wallet3.WalletLogDataMapper;
import operations.Insertable;
import l1.SqlStatement;

import java.util.concurrent.Callable;

public final class WalletLogInserter {

  public static long insert(WalletLogData item, StatementCache2 cache, StatementCache statementCache) {
    if (Database2.loggingEnabled) {
      DbLog.debug("INSERT\n  table: wallet_log_data\n  object: %s", item.toString());
    }
    @SuppressWarnings("SpellCheckingInspection")
    SqlStatement statement = statementCache.getCachedStatement("wallet_log_data", "INSERT%s INTO wallet_log_data (payload, signature, created) VALUES (?, ?, ?)", cache);
    final long execRes;
    synchronized (statement) {
      WalletLogDataMapper.bind(statement, item);
      execRes = statement.executeInsert();
    }
    if (Database2.loggingEnabled) {
      DbLog.debug("INSERT id: %s", execRes);
    }
    // -1 is the failed-insert result; throwing keeps it from reaching callers as an id.
    if (execRes == -1) {
      throw new OperationFailedException("Failed to insert " + item);
    }
    return execRes;
  }

  public static final class WalletLogInsertTask implements Insertable, Callable<Long> {

    public Database database;

    public final WalletLogData log;
    public int flags;

    public WalletLogInsertTask(WalletLogData item) {
      flags = 0;
      log = item;
    }

    public static WalletLogInsertTask of(WalletLogData item) {
      return new WalletLogInsertTask(item);
    }

    @Override
    public long insertNow() {
      Database db = database == null ? Database2.getDefaultDatabase() : database;
      StatementCache2 cache = db.getStatementCache("Cards", 0);
      StatementCache statementCache = new StatementCache(flags, 0, null);
      final long objectId;
      try {
        objectId = insert(log, cache, statementCache);
        db.notifyTableChanged(WalletLogTable.instance.tableName);
      } catch (OperationFailedException e) {
        if (Database2.loggingEnabled) {
          DbLog.error(e, "Operation failed");
        }
        // A failed insert becomes -1 instead of an exception; other exceptions still propagate
        // after the cache is closed.
        return -1;
      } finally {
        statementCache.close();
      }
      return objectId;
    }

    @Override
    public Long call() {
      final long insertId = insertNow();
      // -1 becomes an exception again unless flags is 4.
      if (insertId == -1 && flags != 4) {
        throw new OperationFailedException("Failed to insert " + log);
      }
      return insertId;
    }
  }
}
