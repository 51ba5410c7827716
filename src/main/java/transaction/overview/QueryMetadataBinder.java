/*
 * Moves pagination metadata for a transaction query between a SqlStatement and a Cursor. The
 * binder writes four positional parameters: account id, start cursor, end cursor and the
 * has-next-page flag, with the flag turned into an integer by BooleanIntegerConverter. The two
 * readers rebuild a SingleTransactionQueryMetadata and convert the flag back from its integer. One
 * reads five consecutive columns at a shared CursorIndex position; the other finds the columns by
 * name.
 */
package transaction.overview;

import android.database.Cursor;
import android.database.SQLException;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.convert.BooleanIntegerConverter;
import l1.SqlStatement;

public final class QueryMetadataBinder {
    /**
     * Parameters are bound by position, so the statement's placeholders must come in the order
     * account id, start cursor, end cursor, flag. Local id is not bound here.
     */
    public static void bindQueryMetadata(SqlStatement sqlStatement, SingleTransactionQueryMetadata singleTransactionQueryMetadata) {
        sqlStatement.clearBindings();
        sqlStatement.bindString(1, singleTransactionQueryMetadata.getAccountId());
        sqlStatement.bindString(2, singleTransactionQueryMetadata.getStartCursor());
        sqlStatement.bindString(3, singleTransactionQueryMetadata.getEndCursor());
        // The flag is stored as an integer: booleanToInteger gives an Integer, which intValue
        // narrows and bindLong widens to long.
        sqlStatement.bindLong(4, BooleanIntegerConverter.booleanToInteger(singleTransactionQueryMetadata.getHasNextPage()).intValue());
    }

    /**
     * The first column is the nullable local id, and the next four feed the remaining constructor
     * arguments in order. With offset 10 it reads columns 10 to 14 and leaves offset at 15 for the
     * next entity in the same row.
     */
    public static SingleTransactionQueryMetadata readQueryMetadata(Cursor cursor, CursorIndex cursorIndex) {
        int start = cursorIndex.offset;
        // Move the shared position past the 5 columns of this entity before reading them
        cursorIndex.offset = start + 5;
        SingleTransactionQueryMetadata singleTransactionQueryMetadata = new SingleTransactionQueryMetadata(
                cursor.isNull(start) ? null : Long.valueOf(cursor.getLong(start)),
                cursor.getString(start + 1), cursor.getString(start + 2), cursor.getString(start + 3),
                BooleanIntegerConverter.integerToBoolean(Integer.valueOf(cursor.getInt(start + 4))).booleanValue());
        return singleTransactionQueryMetadata;
    }

    /**
     * An alias found in aliasMap replaces the default table name. An empty alias that is not
     * mapped keeps the default, while a non-empty unmapped alias means the entity is absent and
     * yields null. For example, alias "m" mapped to "meta" makes the named lookups use keys such
     * as "meta.account_id".
     */
    public static SingleTransactionQueryMetadata readQueryMetadataByName(Cursor cursor, ColumnIndexMap<String, Integer> columnIndexMap, ColumnIndexMap<String, String> aliasMap, String alias) {
        String aliasedTable = aliasMap.get(alias);
        String tableName = "single_transaction_query_metadata";
        if (aliasedTable != null) {
            tableName = aliasedTable;
        } else if (alias.length() > 0) {
            return null;
        }
        // A column named after the table itself marks where the entity's columns start, in order
        Integer rowStart = columnIndexMap.get(tableName);
        // Reads the same five columns in the readQueryMetadata order, but has no CursorIndex to
        // advance.
        if (rowStart != null) {
            int intValue = rowStart.intValue();
            SingleTransactionQueryMetadata singleTransactionQueryMetadata = new SingleTransactionQueryMetadata(
                    !cursor.isNull(intValue) ? Long.valueOf(cursor.getLong(intValue)) : null,
                    cursor.getString(intValue + 1), cursor.getString(intValue + 2), cursor.getString(intValue + 3),
                    BooleanIntegerConverter.integerToBoolean(Integer.valueOf(cursor.getInt(intValue + 4))).booleanValue());
            return singleTransactionQueryMetadata;
        }
        // Local id is optional and reads as null when its column is missing or holds NULL. Each
        // other column is required, and the first one missing in this order throws SQLException.
        Integer localIdIndex = columnIndexMap.get(tableName + ".local_id");
        Integer accountIdIndex = columnIndexMap.get(tableName + ".account_id");
        if (accountIdIndex == null) {
            throw new SQLException("Selected columns did not contain table \"single_transaction_query_metadata\" required column \"account_id\"");
        }
        Integer startCursorIndex = columnIndexMap.get(tableName + ".start_cursor");
        if (startCursorIndex == null) {
            throw new SQLException("Selected columns did not contain table \"single_transaction_query_metadata\" required column \"start_cursor\"");
        }
        Integer endCursorIndex = columnIndexMap.get(tableName + ".end_cursor");
        if (endCursorIndex == null) {
            throw new SQLException("Selected columns did not contain table \"single_transaction_query_metadata\" required column \"end_cursor\"");
        }
        Integer hasNextPageIndex = columnIndexMap.get(tableName + ".has_next_page");
        if (hasNextPageIndex == null) {
            throw new SQLException("Selected columns did not contain table \"single_transaction_query_metadata\" required column \"has_next_page\"");
        }
        SingleTransactionQueryMetadata singleTransactionQueryMetadata2 = new SingleTransactionQueryMetadata(
                localIdIndex != null && !cursor.isNull(localIdIndex.intValue())
                        ? Long.valueOf(cursor.getLong(localIdIndex.intValue())) : null,
                cursor.getString(accountIdIndex.intValue()), cursor.getString(startCursorIndex.intValue()),
                cursor.getString(endCursorIndex.intValue()),
                BooleanIntegerConverter.integerToBoolean(Integer.valueOf(cursor.getInt(hasNextPageIndex.intValue()))).booleanValue());
        return singleTransactionQueryMetadata2;
    }
}
