/*
 * Describes single_transaction_query_metadata for app.db with the same five columns as the
 * combined transaction table, and maps its rows to SingleTransactionQueryMetadata through
 * QueryMetadataBinder. It uses readQueryMetadata when the query gives no column index map and
 * readQueryMetadataByName when it gives one.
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
import transaction.overview.SingleTransactionQueryMetadata;
import transaction.overview.QueryMetadataBinder;

/**
 * The generated table of single_transaction_query_metadata (sqlitemagic's code generator is not run here), in the style of
 * the tables in app.db: its columns under their upper-case names, rows read by QueryMetadataBinder.
 */
public final class SingleTransactionQueryMetadataTable extends Table<SingleTransactionQueryMetadata> {
    /**
     * The one unaliased instance; unlike the combined tables there is no INSTANCE name pointing at
     * it.
     */
    public static final SingleTransactionQueryMetadataTable SINGLE_TRANSACTION_QUERY_METADATA = new SingleTransactionQueryMetadataTable(null);

    public final Column<String, String, CharSequence, SingleTransactionQueryMetadata, Object> ACCOUNT_ID;
    public final Column<String, String, CharSequence, SingleTransactionQueryMetadata, Object> START_CURSOR;
    public final Column<String, String, CharSequence, SingleTransactionQueryMetadata, Object> END_CURSOR;
    /**
     * has_next_page goes through the integer adapter; the other data columns go through the string
     * adapter.
     */
    public final BooleanField<SingleTransactionQueryMetadata, Object> HAS_NEXT_PAGE;

    public SingleTransactionQueryMetadataTable(String alias) {
        super("single_transaction_query_metadata", alias, 5);
        // local_id gets no field here, so only the four data columns are reachable by name.
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        ACCOUNT_ID = new Column<>(this, "account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        START_CURSOR = new Column<>(this, "start_cursor", false, ColumnTypes.STRING_ADAPTER, false, null);
        END_CURSOR = new Column<>(this, "end_cursor", false, ColumnTypes.STRING_ADAPTER, false, null);
        HAS_NEXT_PAGE = new BooleanField<>(this, "has_next_page", ColumnTypes.INTEGER_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<SingleTransactionQueryMetadata> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, boolean distinct) {
        // A null map and an empty one take the same branch; a map with one or more entries skips
        // it.
        if (indexes == null || indexes.isEmpty()) {
            return new Query.CursorMapper<SingleTransactionQueryMetadata>() {
                @Override
                public SingleTransactionQueryMetadata map(Cursor cursor) {
                    // Each map call starts from a new CursorIndex instead of one held by the
                    // mapper.
                    return QueryMetadataBinder.readQueryMetadata(cursor, new CursorIndex());
                }
            };
        }
        return new Query.CursorMapper<SingleTransactionQueryMetadata>() {
            @Override
            public SingleTransactionQueryMetadata map(Cursor cursor) {
                // By-name reading uses the indexes and aliases captured from createRowMapper and
                // an empty string as its last argument.
                return QueryMetadataBinder.readQueryMetadataByName(cursor, indexes, aliases, "");
            }
        };
    }
}
