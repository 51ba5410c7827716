/*
 * Describes the period_statement_totals_data table. The constructor creates eight columns bound to
 * this table, matching the 8 passed to the base constructor, but keeps only four of them in
 * fields. The two dates use DateColumn2 over LONG_ADAPTER, so they are stored as numbers and read
 * back as LocalDate. createRowMapper returns a mapper that reads by position when no index map is
 * supplied and by name through mapRowByAlias otherwise.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.database.mapping.PeriodStatementTotalsData;
import app.database.mapping.PeriodStatementTotalsDataMapper;

public final class PeriodStatementTotalsTable extends Table<PeriodStatementTotalsData> {

  /**
   * Shared instance with a null table alias; the inserter uses its tableName for change
   * notifications.
   */
  public static final PeriodStatementTotalsTable INSTANCE = new PeriodStatementTotalsTable(null);

  public final Column<String, String, CharSequence, PeriodStatementTotalsData, Object> customerId;
  public final DateColumn2<PeriodStatementTotalsData, Object> periodStart;
  public final DateColumn2<PeriodStatementTotalsData, Object> periodEndInclusive;
  public final BaseQuery<Long, Long, Number, PeriodStatementTotalsData, Object> periodLengthInMonths;

  public PeriodStatementTotalsTable(final String alias) {
    super("period_statement_totals_data", alias, 8);
    // Created with this table but not stored; nothing in this class reads local_id, expenses,
    // income or currency back.
    new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
    this.customerId = new Column<>(this, "customer_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.periodStart = new DateColumn2<>(this, "period_start", ColumnTypes.LONG_ADAPTER, false, null);
    this.periodEndInclusive = new DateColumn2<>(this, "period_end_inclusive", ColumnTypes.LONG_ADAPTER, false, null);
    this.periodLengthInMonths = new BaseQuery<>(this, "period_length_in_months", false, ColumnTypes.LONG_ADAPTER, false, null);
    new DecimalColumn<>(this, "expenses", ColumnTypes.STRING_ADAPTER, false, null);
    new DecimalColumn<>(this, "income", ColumnTypes.STRING_ADAPTER, false, null);
    new Column<>(this, "currency", false, ColumnTypes.STRING_ADAPTER, false, null);
  }

  /**
   * isFullRow is ignored; a null or empty indexes map selects mapRow with a fresh CursorIndex for
   * each row.
   */
  @Override public Query.CursorMapper<PeriodStatementTotalsData> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliases, final boolean isFullRow) {
    if ((indexes == null) || indexes.isEmpty()) {
      return new Query.CursorMapper<PeriodStatementTotalsData>() {
        @Override public PeriodStatementTotalsData map(final Cursor cursor) {
          return PeriodStatementTotalsDataMapper.mapRow(cursor, new CursorIndex());
        }
      };
    }
    return new Query.CursorMapper<PeriodStatementTotalsData>() {
      @Override public PeriodStatementTotalsData map(final Cursor cursor) {
        return PeriodStatementTotalsDataMapper.mapRowByAlias(cursor, indexes, aliases, "");
      }
    };
  }
}
