/*
 * Describes combined_transaction_query_metadata for app.db: the constructor sets up local_id plus
 * account_id, start_cursor, end_cursor and has_next_page. createRowMapper builds
 * CombinedTransactionQueryMetadata rows through TransactionQueryMetadataMapper, choosing its
 * reader by the index map a query passes.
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
import transaction.overview.CombinedTransactionQueryMetadata;
import transaction.overview.TransactionQueryMetadataMapper;

/**
 * The generated table of combined_transaction_query_metadata (sqlitemagic's code generator is not run here), in the style of
 * the tables in app.db: its columns under their upper-case names, rows read by TransactionQueryMetadataMapper.
 */
public final class CombinedTransactionQueryMetadataTable extends Table<CombinedTransactionQueryMetadata> {
    /**
     * Built with a null alias as the shared unaliased table; INSTANCE is the same object under a
     * second name.
     */
    public static final CombinedTransactionQueryMetadataTable COMBINED_TRANSACTION_QUERY_METADATA = new CombinedTransactionQueryMetadataTable(null);
    /** The table under the name that the app.db writers give it. */
    public static final CombinedTransactionQueryMetadataTable INSTANCE = COMBINED_TRANSACTION_QUERY_METADATA;

    /**
     * Holds account_id where the customer table of the same shape holds customer_id; the other
     * three data columns match it.
     */
    public final Column<String, String, CharSequence, CombinedTransactionQueryMetadata, Object> ACCOUNT_ID;
    public final Column<String, String, CharSequence, CombinedTransactionQueryMetadata, Object> START_CURSOR;
    public final Column<String, String, CharSequence, CombinedTransactionQueryMetadata, Object> END_CURSOR;
    /**
     * Kept through the integer adapter, unlike the three string columns above it.
     */
    public final BooleanField<CombinedTransactionQueryMetadata, Object> HAS_NEXT_PAGE;

    public CombinedTransactionQueryMetadataTable(String alias) {
        super("combined_transaction_query_metadata", alias, 5);
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        ACCOUNT_ID = new Column<>(this, "account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
        START_CURSOR = new Column<>(this, "start_cursor", false, ColumnTypes.STRING_ADAPTER, false, null);
        END_CURSOR = new Column<>(this, "end_cursor", false, ColumnTypes.STRING_ADAPTER, false, null);
        HAS_NEXT_PAGE = new BooleanField<>(this, "has_next_page", ColumnTypes.INTEGER_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<CombinedTransactionQueryMetadata> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, boolean distinct) {
        // Example: indexes null or of size 0 gives read(cursor, new CursorIndex()) for every row;
        // any entry gives readAliased instead.
        if (indexes == null || indexes.isEmpty()) {
            return new Query.CursorMapper<CombinedTransactionQueryMetadata>() {
                @Override
                public CombinedTransactionQueryMetadata map(Cursor cursor) {
                    // A fresh CursorIndex per mapped row, none kept between rows.
                    return TransactionQueryMetadataMapper.read(cursor, new CursorIndex());
                }
            };
        }
        return new Query.CursorMapper<CombinedTransactionQueryMetadata>() {
            @Override
            public CombinedTransactionQueryMetadata map(Cursor cursor) {
                // indexes and aliases are the same maps passed to createRowMapper, reused for
                // every row this mapper reads; the prefix is an empty string.
                return TransactionQueryMetadataMapper.readAliased(cursor, indexes, aliases, "");
            }
        };
    }
}
