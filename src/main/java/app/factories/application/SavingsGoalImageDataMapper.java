/*
 * Converts between rows of the savings_goal_image_data table and SavingsGoalImageData objects.
 * readRow reads by position and advances a shared CursorIndex, so several tables' columns can be
 * read from one joined row in sequence. readRowByName instead finds columns by table-qualified
 * name. bindValues writes only the two string fields into a SqlStatement and leaves local_id
 * unbound.
 */
package app.factories.application;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;

import oa.CursorIndex;

import oa.ColumnIndexMap;

public final class SavingsGoalImageDataMapper {
  /**
   * Reads local_id, account_id and image_path from columns offset, offset+1 and offset+2. For
   * example, offset 4 reads columns 4, 5 and 6 and leaves offset at 7 for the next reader.
   */
  public static SavingsGoalImageData readRow(final Cursor cursor, final CursorIndex index) {
    final int startIdx = index.offset;
    // A row occupies three consecutive columns.
    index.offset = startIdx + 3;

    // local_id may be SQL NULL, and it is then mapped to null rather than to the value getLong
    // would return.
    return new SavingsGoalImageData(
        cursor.isNull(startIdx + 0) ? null : cursor.getLong(startIdx + 0),
        cursor.getString(startIdx + 1),
        cursor.getString(startIdx + 2)
    );
  }

  public static SavingsGoalImageData readRowByName(final Cursor cursor,
      final ColumnIndexMap<String, Integer> name, final ColumnIndexMap<String, String> map,
      final String prefix) {
    // The prefix selects the table alias through map. An empty prefix that is not in map falls
    // back to the plain table name.
    String tableName = map.get(prefix);

    // An unmapped non-empty prefix means the table is not part of the result.
    if (tableName == null) {
      if (prefix.length() > 0) {
        return null;
      }
      tableName = "savings_goal_image_data";
    }

    Integer i;
    Integer accountIdIndex;
    // Columns selected together as a block start at the table's own index.
    i = name.get(tableName + "");
    if (i != null) {
      int i1 = i.intValue();
      return new SavingsGoalImageData(
          cursor.isNull(i1 + 0) ? null : cursor.getLong(i1 + 0),
          cursor.getString(i1 + 1),
          cursor.getString(i1 + 2)
      );
    }
    // When no block index exists, each column is looked up as tableName.column. A missing local_id
    // reads as null, but a missing account_id or image_path throws SQLException.
    i = name.get(tableName + ".local_id");
    accountIdIndex = name.get(tableName + ".account_id");
    if (accountIdIndex == null) {
      throw new SQLException("Selected columns did not contain table \"savings_goal_image_data\" required column \"account_id\"");
    }
    Integer imagePathIndex = name.get(tableName + ".image_path");
    if (imagePathIndex == null) {
      throw new SQLException("Selected columns did not contain table \"savings_goal_image_data\" required column \"image_path\"");
    }
    return new SavingsGoalImageData(
        (i == null || cursor.isNull(i.intValue())) ? null : cursor.getLong(i.intValue()),
        cursor.getString(accountIdIndex.intValue()),
        cursor.getString(imagePathIndex.intValue())
    );
  }

  public static void bindValues(final SqlStatement stmt, final SavingsGoalImageData instance) {
    // Clearing first drops values left from an earlier bind when the statement is reused. The
    // statement's SQL must list account_id first and image_path second to match the parameter
    // indexes.
    stmt.clearBindings();

    stmt.bindString(1, instance.getAccountId());
    stmt.bindString(2, instance.getImagePath());
  }
}
