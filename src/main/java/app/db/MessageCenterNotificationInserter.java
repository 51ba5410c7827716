/*
 * Inserts one message center notification row, and wraps that insert in a task that can run as a
 * Callable. The task resolves a Database, gets the "Core" statements, and calls
 * insertNotification, which binds the notification into a cached INSERT with three values. A
 * result of -1 becomes an OperationFailedException in insertNotification. execute catches it and
 * turns it back into -1. call then throws, unless attempts is 4.
 */
package app.db;

import com.siimkinks.sqlitemagic.exception.OperationFailedException;

import java.util.concurrent.Callable;

import dbentity.Insertable;
import app.messagecenter.MessageCenterNotificationData;
import app.messagecenter.NotificationDataMapper;

public final class MessageCenterNotificationInserter {
  public static long insertNotification(MessageCenterNotificationData notification, StatementCache2 statements, StatementCache cache) {
    if (Database2.debugEnabled) DbLog.debug("INSERT\n" +
        "  table: message_center_notification_data\n" +
        "  object: %s", notification.toString());
    long id;
    final l1.SqlStatement insert = cache.getCachedStatement(
        "message_center_notification_data", "INSERT%s INTO " + "message_center_notification_data" + " (" +
                "customer_id, " +
                "unread_count, " +
                "updated) " +
                "VALUES (?, ?, ?)",
            statements
    );
    // Binding and the S0 call both run under the statement's lock, so a thread sharing this cached
    // statement cannot rebind it between the two.
    synchronized (insert) {
      NotificationDataMapper.bindNotificationData(insert, notification);
      id = insert.S0();
    }
    if (Database2.debugEnabled) DbLog.debug("INSERT id: " + "%s", id);
    if (id == -1) {
      throw new OperationFailedException("Failed to insert " + notification);
    }
    return id;
  }

  public static final class InsertTask implements Insertable, Callable<Long> {
    public final MessageCenterNotificationData notification;
    public Database database;
    public int attempts = 0;

    public InsertTask(MessageCenterNotificationData notification) {
      this.notification = notification;
    }

    public static InsertTask create(MessageCenterNotificationData notification) {
      return new InsertTask(notification);
    }

    @Override
    public Long call() {
      final long rowId = execute();
      if (rowId == -1 && attempts != 4) {
        throw new OperationFailedException("Failed to insert " + notification);
      }
      return rowId;
    }

    @Override
    public long execute() {
      // Falls back to Database2.getDatabase() when no database has been set on the task.
      final Database database = this.database != null ? this.database : Database2.getDatabase();
      final StatementCache2 statements = database.statementCache("Core", 4);
      final StatementCache cache = new StatementCache(attempts, 0, null);
      try {
        final long id = MessageCenterNotificationInserter.insertNotification(notification, statements, cache);
        database.setPriority(SchedulerSettings.Priority.DEFAULT);
        return id;
      } catch (OperationFailedException e) {
        if (Database2.debugEnabled) DbLog.error(e, "Operation failed");
        return -1;
      } finally {
        // The cache is closed on every exit, including exceptions other than
        // OperationFailedException, which are not caught here and propagate.
        cache.close();
      }
    }
  }
}
