/*
 * Inserts one VirtualAssistantMessageData row into virtual_assistant_message_data and returns its
 * new row id. The static insert does the statement work and throws on failure; InsertTask wraps
 * it, picking the database, building and closing a StatementCache, and notifying listeners of the
 * table after a successful insert. insertNow turns failure into -1, while call turns -1 back into
 * an exception unless flags is 4.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import app.chat.MessageDataMapper;
import app.chat.VirtualAssistantMessageData;
import operations.Insertable;
import l1.SqlStatement;

import java.util.concurrent.Callable;

public final class VirtualAssistantMessageInserter {

  /**
   * The caller supplies and closes statementCache; a returned id is never -1, because -1 throws.
   */
  public static long insert(VirtualAssistantMessageData item, StatementCache2 cache, StatementCache statementCache) {
    if (Database2.loggingEnabled) {
      DbLog.debug("INSERT\n  table: virtual_assistant_message_data\n  object: %s", item.toString());
    }
    @SuppressWarnings("SpellCheckingInspection")
    SqlStatement statement = statementCache.compileInsert("virtual_assistant_message_data", "INSERT%s INTO virtual_assistant_message_data (conversation_id, agent_alias, type, direction, created, admitted) VALUES (?, ?, ?, ?, ?, ?)", cache);
    final long execRes;
    // Binding and executing under the statement's lock keeps another thread from rebinding it in
    // between.
    synchronized (statement) {
      MessageDataMapper.bindInsert(statement, item);
      execRes = statement.executeInsert();
    }
    if (Database2.loggingEnabled) {
      DbLog.debug("INSERT id: %s", execRes);
    }
    if (execRes == -1) {
      throw new OperationFailedException("Failed to insert " + item);
    }
    return execRes;
  }

  public static final class InsertTask implements Insertable, Callable<Long> {

    public Database database;

    public final VirtualAssistantMessageData message;
    public int flags;

    public InsertTask(VirtualAssistantMessageData item) {
      flags = 0;
      message = item;
    }

    public static InsertTask of(VirtualAssistantMessageData item) {
      return new InsertTask(item);
    }

    @Override
    public long insertNow() {
      Database db = database == null ? Database2.getDefaultDatabase() : database;
      StatementCache2 cache = db.getStatementCache("Va", 0);
      StatementCache statementCache = new StatementCache(flags, 0, null);
      final long objectId;
      try {
        objectId = insert(message, cache, statementCache);
        // Skipped when insert throws, so only stored rows trigger a notification.
        db.notifyTableChanged(VirtualAssistantMessageTable.instance.tableName);
      } catch (OperationFailedException e) {
        if (Database2.loggingEnabled) {
          DbLog.error(e, "Operation failed");
        }
        return -1;
      } finally {
        // Closed whether the insert worked, failed, or threw something else.
        statementCache.close();
      }
      return objectId;
    }

    @Override
    public Long call() {
      final long insertId = insertNow();
      if (insertId == -1 && flags != 4) {
        throw new OperationFailedException("Failed to insert " + message);
      }
      return insertId;
    }
  }
}
