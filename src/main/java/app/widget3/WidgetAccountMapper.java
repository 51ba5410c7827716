/*
 * Reads rows of widget_enrolled_account_data from an Android Cursor into EnrolledAccountData, and
 * binds an entity's account id to an SqlStatement. Reading either walks a running CursorIndex
 * across two adjacent columns or resolves columns by name through index and alias maps.
 */
package app.widget3;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class WidgetAccountMapper {

    /**
     * Reads local_id and then account_id from side-by-side columns starting at index.offset. A
     * NULL local_id becomes null rather than 0.
     */
    public static EnrolledAccountData readAccountRow(Cursor cursor, CursorIndex index) {
        // Reads local_id and account_id from consecutive columns and moves the index past both.
        int position = index.offset;
        // The offset is advanced before reading, so the next reader starts after both columns. For
        // example, offset 3 reads columns 3 and 4 and leaves 5.
        index.offset = position + 2;
        return new EnrolledAccountData(
                cursor.isNull(position) ? null : Long.valueOf(cursor.getLong(position)),
                cursor.getString(++position)
        );
    }

    public static void bindAccountRow(SqlStatement statement, EnrolledAccountData entity) {
        statement.I0();
        // Only account_id is bound, at parameter 1; this method does not write local_id.
        statement.z(1,
                entity.getAccountId());
    }

    public static EnrolledAccountData readEnrolledAccount(
            Cursor cursor,
            ColumnIndexMap<String, Integer> indexMap,
            ColumnIndexMap<String, String> aliasMap,
            String prefix
    ) {
        String table = aliasMap.get(prefix);
        if (table == null) {
            // An unknown non-empty prefix returns null instead of failing. Only the empty prefix
            // falls back to the table's own name.
            if (prefix.length() > 0) {
                return null;
            }
            table = "widget_enrolled_account_data";
        }
        Integer index = indexMap.get(table);
        // A hit on the bare table name gives the first of two adjacent columns, local_id then
        // account_id.
        if (index != null) {
            int columnIndex = index;
            return new EnrolledAccountData(
                    cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex),
                    cursor.getString(++columnIndex)
            );
        }
        Integer localId = indexMap.get(table + ".local_id");
        Integer accountId = indexMap.get(table + ".account_id");
        // account_id is required. local_id is optional and gives null when its column is missing
        // or NULL. For example, with an empty prefix and indexMap
        // {widget_enrolled_account_data.account_id=2}, the result is (null, string at column 2).
        if (accountId != null) {
            return new EnrolledAccountData(
                    localId != null && !cursor.isNull(localId) ? cursor.getLong(localId) : null,
                    cursor.getString(accountId)
            );
        }
        throw new SQLException("Selected columns did not contain table \"widget_enrolled_account_data\" required column \"account_id\"");
    }
}
