/*
 * Converts rows of split_category_data to and from SplitCategoryData, with columns local_id, id,
 * transaction_id, category_id, amount and currency. fromCursor reads them as one consecutive run
 * at a shared offset, and fromJoinedCursor locates them in a joined result by table or alias name.
 * bind writes every column but local_id into a prepared statement. id and category_id are read as
 * longs and the other three as strings, so amount stays text.
 */
package app.pfm.data;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;

import oa.CursorIndex;
import oa.ColumnIndexMap;

public final class SplitCategoryDataMapper {

    public static SplitCategoryData fromCursor(Cursor cursor, CursorIndex index) {
        // reads six consecutive columns and moves the shared offset past them
        int offset = index.offset;
        index.offset = offset + 6;
        // Only local_id is checked for NULL. With offset 10, columns 10 to 15 are read and index.offset
        // becomes 16.
        return new SplitCategoryData(cursor.isNull(offset) ? null : cursor.getLong(offset), cursor.getLong(offset + 1), cursor.getString(offset + 2), cursor.getLong(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5));
    }

    public static SplitCategoryData fromJoinedCursor(Cursor cursor, ColumnIndexMap<String, Integer> columnIndices, ColumnIndexMap<String, String> renamingSchema, String tableAlias) {
        String baseTableName = "split_category_data";
        String actualTableName = renamingSchema.f(tableAlias);
        // With no mapping for the alias, an empty alias falls back to split_category_data. A
        // non-empty alias makes the method return null instead.
        if(actualTableName == null) {
            if(tableAlias.length() > 0) return null;
            actualTableName = baseTableName;
        }
        Integer baseIndex = columnIndices.f(actualTableName);
        // A whole-table index is the first of six adjacent columns in fromCursor's order, so a
        // base of 4 reads columns 4 to 9.
        if(baseIndex != null) {
            int base = baseIndex.intValue();
            return new SplitCategoryData(cursor.isNull(base + 0) ? null : cursor.getLong(base + 0), cursor.getLong(base + 1), cursor.getString(base + 2), cursor.getLong(base + 3), cursor.getString(base + 4), cursor.getString(base + 5));
        } else {
            baseTableName = actualTableName;
        }
        // Keys are the resolved table name plus the column, such as "split_category_data.amount".
        // Only local_id may be absent; each of the other five throws SQLException when missing.
        Integer local_idIndex = columnIndices.f(baseTableName + ".local_id");
        Integer idIndex = columnIndices.f(baseTableName + ".id");
        if(idIndex == null) {
            throw new SQLException("Selected columns did not contain table \"split_category_data\" required column \"id\"");
        }
        Integer transaction_idIndex = columnIndices.f(baseTableName + ".transaction_id");
        if(transaction_idIndex == null) {
            throw new SQLException("Selected columns did not contain table \"split_category_data\" required column \"transaction_id\"");
        }
        Integer category_idIndex = columnIndices.f(baseTableName + ".category_id");
        if(category_idIndex == null) {
            throw new SQLException("Selected columns did not contain table \"split_category_data\" required column \"category_id\"");
        }
        Integer amountIndex = columnIndices.f(baseTableName + ".amount");
        if(amountIndex == null) {
            throw new SQLException("Selected columns did not contain table \"split_category_data\" required column \"amount\"");
        }
        Integer currencyIndex = columnIndices.f(baseTableName + ".currency");
        if(currencyIndex == null) {
            throw new SQLException("Selected columns did not contain table \"split_category_data\" required column \"currency\"");
        }
        return new SplitCategoryData(local_idIndex == null ? null : cursor.isNull(local_idIndex.intValue()) ? null : cursor.getLong(local_idIndex.intValue()), cursor.getLong(idIndex.intValue()), cursor.getString(transaction_idIndex.intValue()), cursor.getLong(category_idIndex.intValue()), cursor.getString(amountIndex.intValue()), cursor.getString(currencyIndex.intValue()));
    }

    /**
     * Positions 1 to 5 take id, transaction id, category id, amount and currency; local id is left
     * out.
     */
    public static void bind(SqlStatement statement, SplitCategoryData data) {
        statement.I0();
        statement.S(1, data.getId());
        statement.z(2, data.getTransactionId());
        statement.S(3, data.getCategoryId());
        statement.z(4, data.getAmount());
        statement.z(5, data.getCurrency());
    }
}
