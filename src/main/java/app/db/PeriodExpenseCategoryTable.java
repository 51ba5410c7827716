/*
 * Describes the period expense category table and turns cursor rows into
 * PeriodExpenseCategoryData, choosing between alias-aware and positional mapping.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.database.mapping.PeriodExpenseCategoryData;
import app.database.mapping.PeriodExpenseCategoryDataMapper;

public final class PeriodExpenseCategoryTable extends Table<PeriodExpenseCategoryData> {
    /**
     * Shared unaliased instance; the insert class reads its table name for change notifications.
     */
    public static final PeriodExpenseCategoryTable INSTANCE = new PeriodExpenseCategoryTable(null);
    /**
     * Only these three columns are exposed as fields; the other five built in the constructor are
     * not stored.
     */
    public final Column<String, String, CharSequence, PeriodExpenseCategoryData, Object> customerId;
    public final DateColumn2<PeriodExpenseCategoryData, Object> periodStart;
    public final DateColumn2<PeriodExpenseCategoryData, Object> periodEndInclusive;

    public PeriodExpenseCategoryTable(String alias) {
        // The count 8 matches the columns built below: local_id plus the seven columns the insert
        // statement binds.
        super("period_expense_category_data", alias, 8);
        new IdColumn<>(this, "local_id", false, ValueReaders.LONG_TEXT_ADAPTER, true, null);
        this.customerId = new Column<>(this, "customer_id", false, ValueReaders.STRING_ADAPTER, false, null);
        this.periodStart = new DateColumn2<>(this, "period_start", ValueReaders.LONG_ADAPTER, false, null);
        this.periodEndInclusive = new DateColumn2<>(this, "period_end_inclusive", ValueReaders.LONG_ADAPTER, false, null);
        new BaseQuery<>(this, "period_length_in_months", false, ValueReaders.LONG_ADAPTER, false, null);
        new BaseQuery<>(this, "category_id", false, ValueReaders.LONG_ADAPTER, false, null);
        new DecimalColumn<>(this, "expenses", ValueReaders.STRING_ADAPTER, false, null);
        new Column<>(this, "currency", false, ValueReaders.STRING_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<PeriodExpenseCategoryData> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, boolean hintDistinct) {
        // A non-empty index map selects mapping by column index and alias; a null or empty map
        // falls back to positional reading.
        return indexes != null && !indexes.isEmpty() ? new Query.CursorMapper<PeriodExpenseCategoryData>() {
            @Override
            public PeriodExpenseCategoryData map(Cursor cursor) {
                return PeriodExpenseCategoryDataMapper.mapRowByAlias(cursor, indexes, aliases, "");
            }
        } : new Query.CursorMapper<PeriodExpenseCategoryData>() {

            @Override
            public PeriodExpenseCategoryData map(Cursor cursor) {
                // Each row is read with a fresh CursorIndex rather than one shared across rows.
                return PeriodExpenseCategoryDataMapper.mapRow(cursor, new CursorIndex());
            }
        };
    }
}
