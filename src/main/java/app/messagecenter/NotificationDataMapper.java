/*
 * Moves MessageCenterNotificationData between SQLite statements and cursors. bindNotificationData
 * fills a prepared statement's parameters 1 to 3 with the customer id, the unread count and the
 * updated time in milliseconds; the local id is not bound. The two read methods rebuild an entity
 * either from a running column offset over four consecutive columns or from a map of
 * table-qualified column names to indices.
 */
package app.messagecenter;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class NotificationDataMapper {
  public static void bindNotificationData(SqlStatement $this, MessageCenterNotificationData item) {
    // Bindings are cleared first so that values left from an earlier use of the statement cannot
    // carry into this one. Parameter indices start at 1.
    $this.clearBindings();
    $this.bindString(1, item.getCustomerId());
    $this.bindLong(2, item.getUnreadCount());
    $this.bindLong(3, ConvertersKt.dateToMillis(item.getUpdated()));
  }

  /**
   * Reads the entity at the current offset and advances the shared CursorIndex, so consecutive
   * calls can read entities placed side by side. For example, offset 2 reads columns 2 to 5 and
   * leaves the offset at 6.
   */
  public static MessageCenterNotificationData readNotificationData(Cursor cursor,
      CursorIndex columnIndex) {
    int index = columnIndex.offset;
    // the entity spans four consecutive columns
    columnIndex.offset = index + 4;
    // local_id may be NULL, so it is read as a nullable Long; the other three columns are read
    // without null checks.
    Long _local_id = cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index));
    return new MessageCenterNotificationData(_local_id, cursor.getString(index + 1), cursor.getInt(index + 2), ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index + 3))));
  }

  public static MessageCenterNotificationData readNotificationDataByColumns(Cursor cursor,
      ColumnIndexMap<String, Integer> columnIndex, ColumnIndexMap<String, String> aliasTableMapping, String prefix) {
    // The prefix is resolved to a table name through the alias map. With an empty prefix and no
    // mapping, the default table name is used; an unmapped non-empty prefix means the entity is
    // absent, and null is returned.
    String tableName = aliasTableMapping.get(prefix);
    if (tableName == null) {
      if (prefix.length() > 0) {
        return null;
      }
      tableName = "message_center_notification_data";
    }

    String tableName2 = tableName;

    // a whole-table entry gives the index of the first of its four columns
    Integer index_local_id = columnIndex.get(tableName2);
    if (index_local_id != null) {
      int index = index_local_id.intValue();
      Long _local_id = cursor.isNull(index + 0) ? null : Long.valueOf(cursor.getLong(index + 0));
      return new MessageCenterNotificationData(_local_id, cursor.getString(index + 1), cursor.getInt(index + 2), ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index + 3))));
    }

    // Otherwise each column is looked up by its qualified name. A missing or NULL local_id becomes
    // null, while customer_id, unread_count and updated are required. These three are checked in
    // that order, and the first one absent raises SQLException.
    Integer index_local_id2 = columnIndex.get(tableName2 +".local_id");
    Long localId = index_local_id2 != null && !cursor.isNull(index_local_id2) ? Long.valueOf(cursor.getLong(index_local_id2)) : null;
    Integer index_customer_id = columnIndex.get(tableName2 +".customer_id");
    if (index_customer_id != null) {
      int index2 = index_customer_id.intValue();
      String customerId = cursor.getString(index2);
      Integer index_unread_count = columnIndex.get(tableName2 +".unread_count");
      if (index_unread_count != null) {
        int index3 = index_unread_count.intValue();
        int unreadCount = cursor.getInt(index3);
        Integer index_updated = columnIndex.get(tableName2 +".updated");
        if (index_updated != null) {
          int index4 = index_updated.intValue();
          return new MessageCenterNotificationData(localId, customerId, unreadCount, ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(index4))));
        }

        throw new SQLException("Selected columns did not contain table \"message_center_notification_data\" required column \"updated\"");
      }

      throw new SQLException("Selected columns did not contain table \"message_center_notification_data\" required column \"unread_count\"");
    }

    throw new SQLException("Selected columns did not contain table \"message_center_notification_data\" required column \"customer_id\"");
  }
}
