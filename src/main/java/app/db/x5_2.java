package app.db;

import app.bradazo.SuggestedPaymentData;
import app.bradazo.SuggestedPaymentMapper;
import app.db.Query.CursorMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

/**
 * The suggested payments' table, suggested_payment_data (PaymentDatabaseSchema creates it), under
 * the short names that the generated query code uses: the table as {@code l}, its suggested payment
 * id, customer id, rank and recipient name columns as {@code h}, {@code i}, {@code j} and {@code k}.
 * Rows are read by SuggestedPaymentMapper, in the table's column order.
 */
public final class x5_2 extends Table<SuggestedPaymentData> {
    public static final x5_2 l = new x5_2();

    public final Column<String, String, CharSequence, SuggestedPaymentData, Object> h =
        new Column<>(this, "suggested_payment_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    public final Column<String, String, CharSequence, SuggestedPaymentData, Object> i =
        new Column<>(this, "customer_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    public final Column<Float, Float, Number, SuggestedPaymentData, Object> j =
        new Column<>(this, "suggested_payment_rank", false, ColumnTypes.FLOAT_ADAPTER, false, null);
    public final Column<String, String, CharSequence, SuggestedPaymentData, Object> k =
        new Column<>(this, "recipient_name", false, ColumnTypes.STRING_ADAPTER, true, null);

    private x5_2() {
        super("suggested_payment_data", null, 13);
    }

    @Override
    public CursorMapper<SuggestedPaymentData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
            ColumnIndexMap<String, String> aliases, boolean deep) {
        if (indexes != null && !indexes.isEmpty()) {
            return cursor -> SuggestedPaymentMapper.readWithColumns(cursor, indexes, aliases, "");
        }
        return cursor -> SuggestedPaymentMapper.read(cursor, new CursorIndex());
    }
}
