/*
 * Describes split_category_data for app.db: besides local_id it declares id and category_id over
 * the long adapter and transaction_id, amount and currency over the string adapter.
 * createRowMapper turns rows into SplitCategoryData through SplitCategoryDataMapper, using
 * fromCursor when no column index map comes with the query and fromJoinedCursor with the map and
 * aliases otherwise.
 */
package sqlitemagic;

import android.database.Cursor;

import app.db.BaseQuery;
import app.db.BooleanField;
import app.db.Column;
import app.db.ColumnTypes;
import app.db.IdColumn;
import app.db.Query;
import app.db.Table;
import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.pfm.data.SplitCategoryData;
import app.pfm.data.SplitCategoryDataMapper;

/**
 * The generated table of split_category_data (sqlitemagic's code generator is not run here), in the style of
 * the tables in app.db: its columns under their upper-case names, rows read by SplitCategoryDataMapper.
 */
public final class SplitCategoryDataTable extends Table<SplitCategoryData> {
    /**
     * The unaliased table (alias null), also reachable as INSTANCE, the same object.
     */
    public static final SplitCategoryDataTable SPLIT_CATEGORY_DATA = new SplitCategoryDataTable(null);
    /** The table under the name that the app.db writers give it. */
    public static final SplitCategoryDataTable INSTANCE = SPLIT_CATEGORY_DATA;

    /**
     * id and category_id are BaseQuery fields with the long adapter, unlike the string Column
     * fields around them.
     */
    public final BaseQuery<Long, Long, Number, SplitCategoryData, Object> ID;
    public final Column<String, String, CharSequence, SplitCategoryData, Object> TRANSACTION_ID;
    public final BaseQuery<Long, Long, Number, SplitCategoryData, Object> CATEGORY_ID;
    /**
     * amount goes through the same string adapter as currency, not the long adapter of the id
     * fields.
     */
    public final Column<String, String, CharSequence, SplitCategoryData, Object> AMOUNT;
    public final Column<String, String, CharSequence, SplitCategoryData, Object> CURRENCY;

    public SplitCategoryDataTable(String alias) {
        super("split_category_data", alias, 6);
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        ID = new BaseQuery<>(this, "id", false, ColumnTypes.LONG_ADAPTER, false, null);
        TRANSACTION_ID = new Column<>(this, "transaction_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        CATEGORY_ID = new BaseQuery<>(this, "category_id", false, ColumnTypes.LONG_ADAPTER, false, null);
        AMOUNT = new Column<>(this, "amount", false, ColumnTypes.STRING_ADAPTER, false, null);
        CURRENCY = new Column<>(this, "currency", false, ColumnTypes.STRING_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<SplitCategoryData> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, boolean distinct) {
        // indexes of size 0 are handled as if absent, so fromCursor runs for null and empty maps
        // alike.
        if (indexes == null || indexes.isEmpty()) {
            return new Query.CursorMapper<SplitCategoryData>() {
                @Override
                public SplitCategoryData map(Cursor cursor) {
                    // A new CursorIndex for each row.
                    return SplitCategoryDataMapper.fromCursor(cursor, new CursorIndex());
                }
            };
        }
        return new Query.CursorMapper<SplitCategoryData>() {
            @Override
            public SplitCategoryData map(Cursor cursor) {
                // fromJoinedCursor gets the captured indexes and aliases and an empty string as
                // its last argument.
                return SplitCategoryDataMapper.fromJoinedCursor(cursor, indexes, aliases, "");
            }
        };
    }
}
