/*
 * Describes transfer_search_keyword to the query layer and converts its rows in both directions.
 * bind fills a statement's first three parameters from a TransferSearchKeyword, turning the date
 * into a long with ConvertersKt.dateToMillis. The row mapper reads each column by name and turns
 * the long back into a date with millisToDate.
 */
package app.db;

import android.database.Cursor;

import app.retry2.ConvertersKt;
import l1.SqlStatement;
import oa.ColumnIndexMap;
import transfer.search2.TransferSearchKeyword;

/**
 * The table sqlitemagic generates for TransferSearchKeyword (its code generator is not run):
 * transfer_search_keyword's columns, as PaymentDatabaseSchema creates them, its row mapper and its
 * binding of a row's keyword, search_count and last_searched (positions 1 to 3).
 */
public final class TransferSearchKeywordTable extends Table<TransferSearchKeyword> {
    public static final TransferSearchKeywordTable TRANSFER_SEARCH_KEYWORD = new TransferSearchKeywordTable(null);
    public static final String COLUMNS = "keyword, search_count, last_searched";
    public final RemoteCursorColumn<String, String, CharSequence, TransferSearchKeyword, Object> KEYWORD;
    public final BaseQuery<Integer, Integer, Number, TransferSearchKeyword, Object> SEARCH_COUNT;
    public final DateColumn<TransferSearchKeyword, Object> LAST_SEARCHED;

    public TransferSearchKeywordTable(String alias) {
        // 4 counts local_id plus the three data columns created below.
        super("transfer_search_keyword", alias, 4);
        // local_id has no field and is not in COLUMNS, so bind never writes it.
        new IdColumn(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        this.KEYWORD = new RemoteCursorColumn(this, "keyword", false, ColumnTypes.STRING_ADAPTER, false, null);
        this.SEARCH_COUNT = new BaseQuery(this, "search_count", false, ColumnTypes.INTEGER_ADAPTER, false, null);
        this.LAST_SEARCHED = new DateColumn(this, "last_searched", ColumnTypes.LONG_ADAPTER, false, null);
    }

    public static void bind(SqlStatement statement, TransferSearchKeyword entity) {
        // Clearing first ensures a reused statement keeps no value from the previous entity.
        statement.clearBindings();
        statement.bindString(1, entity.getKeyword());
        // The search count is bound as a long at position 2, matching its place in COLUMNS.
        statement.bindLong(2, entity.getSearchCount());
        statement.bindLong(3, ConvertersKt.dateToMillis(entity.getLastSearched()));
    }

    @Override
    public Query.CursorMapper<TransferSearchKeyword> createRowMapper(ColumnIndexMap<String, Integer> indexMap,
            ColumnIndexMap<String, String> aliasMap, boolean isNamedQuery) {
        // Columns are found by name, so the order of the selection does not matter, but
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
        // cursor.
        return cursor -> {
            int localId = cursor.getColumnIndexOrThrow("local_id");
            // local_id is checked with isNull so that a NULL id reaches the entity as null rather
            // than as a number.
            return new TransferSearchKeyword(cursor.isNull(localId) ? null : cursor.getLong(localId),
                    cursor.getString(cursor.getColumnIndexOrThrow("keyword")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("search_count")),
                    ConvertersKt.millisToDate(cursor.getLong(cursor.getColumnIndexOrThrow("last_searched"))));
        };
    }
}
