/*
 * Describes the combined_customer_transactions_query_metadata table to app.db: the constructor
 * names the table, its local_id id column and four data columns. createRowMapper turns cursor rows
 * into CombinedCustomerTransactionsQueryMetadata through CustomerTransactionsMetadataMapper,
 * picking the reader by whether the query hands over a column index map.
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
import transaction.overview.CombinedCustomerTransactionsQueryMetadata;
import transaction.overview.CustomerTransactionsMetadataMapper;

/**
 * The generated table of combined_customer_transactions_query_metadata (sqlitemagic's code generator is not run here), in the style of
 * the tables in app.db: its columns under their upper-case names, rows read by CustomerTransactionsMetadataMapper.
 */
public final class CombinedCustomerTransactionsQueryMetadataTable extends Table<CombinedCustomerTransactionsQueryMetadata> {
    /**
     * The unaliased table (alias null); INSTANCE below points at this same object, so either name
     * gives identical columns.
     */
    public static final CombinedCustomerTransactionsQueryMetadataTable COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA = new CombinedCustomerTransactionsQueryMetadataTable(null);
    /** The table under the name that the app.db writers give it. */
    public static final CombinedCustomerTransactionsQueryMetadataTable INSTANCE = COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA;

    public final Column<String, String, CharSequence, CombinedCustomerTransactionsQueryMetadata, Object> START_CURSOR;
    public final Column<String, String, CharSequence, CombinedCustomerTransactionsQueryMetadata, Object> END_CURSOR;
    /**
     * The only non-text column: a BooleanField over the integer adapter, while the cursors and
     * customer_id use the string adapter.
     */
    public final BooleanField<CombinedCustomerTransactionsQueryMetadata, Object> HAS_NEXT_PAGE;
    public final Column<String, String, CharSequence, CombinedCustomerTransactionsQueryMetadata, Object> CUSTOMER_ID;

    public CombinedCustomerTransactionsQueryMetadataTable(String alias) {
        super("combined_customer_transactions_query_metadata", alias, 5);
        // local_id is made with this table as owner but kept in no field, so it has no public
        // handle like the others.
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        START_CURSOR = new Column<>(this, "start_cursor", false, ColumnTypes.STRING_ADAPTER, false, null);
        END_CURSOR = new Column<>(this, "end_cursor", false, ColumnTypes.STRING_ADAPTER, false, null);
        HAS_NEXT_PAGE = new BooleanField<>(this, "has_next_page", ColumnTypes.INTEGER_ADAPTER, false, null);
        CUSTOMER_ID = new Column<>(this, "customer_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<CombinedCustomerTransactionsQueryMetadata> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, boolean distinct) {
        // Null and empty maps are treated alike: an index map of size 0 picks the positional
        // reader just as null does.
        if (indexes == null || indexes.isEmpty()) {
            return new Query.CursorMapper<CombinedCustomerTransactionsQueryMetadata>() {
                @Override
                public CombinedCustomerTransactionsQueryMetadata map(Cursor cursor) {
                    // A new CursorIndex is made for each row, so the read never shares a position
                    // object with an earlier row.
                    return CustomerTransactionsMetadataMapper.read(cursor, new CursorIndex());
                }
            };
        }
        return new Query.CursorMapper<CombinedCustomerTransactionsQueryMetadata>() {
            @Override
            public CombinedCustomerTransactionsQueryMetadata map(Cursor cursor) {
                // With index entries, readAliased looks columns up through indexes and aliases,
                // with an empty string as the prefix argument.
                return CustomerTransactionsMetadataMapper.readAliased(cursor, indexes, aliases, "");
            }
        };
    }
}
