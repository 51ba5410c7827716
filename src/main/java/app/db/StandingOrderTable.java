/*
 * Describes the standing_order_data table as eight column objects on one Table, and turns query
 * rows into StandingOrderData through StandingOrderMapper. The amount and percent columns are
 * DecimalColumns over string storage, and the first payment date is a long. The amount type and
 * frequency use their own column classes. createRowMapper reads a whole row by position when no
 * selection map is given, and by column lookup otherwise.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.standingorder.StandingOrderData;
import app.standingorder.StandingOrderMapper;

public final class StandingOrderTable extends Table<StandingOrderData> {
  public static final StandingOrderTable INSTANCE = new StandingOrderTable(null);
  /**
   * Both names point at one object, so either can be used.
   */
  public static final StandingOrderTable STANDING_ORDER_DATA = INSTANCE;
  public final Column<String, String, CharSequence, StandingOrderData, Object> beneficiaryAccountId;
  /** beneficiary_account_id under the name the generated query code gives it. */
  public final Column<String, String, CharSequence, StandingOrderData, Object> BENEFICIARY_ACCOUNT_ID;

  public StandingOrderTable(String tableAlias) {
    // 8 matches the eight columns constructed below.
    super("standing_order_data", tableAlias, 8);
    new IdColumn<>(this, "id", false, ColumnTypes.LONG_ADAPTER, false, null);
    this.beneficiaryAccountId = new Column<>(this, "beneficiary_account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    new DateColumn2<>(this, "first_payment_date", ColumnTypes.LONG_ADAPTER, false, null);
    new StandingOrderAmountField<>(this, "amount_type", ColumnTypes.STRING_ADAPTER, false, null);
    new DecimalColumn<>(this, "amount", ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "currency", false, ColumnTypes.STRING_ADAPTER, true, null);
    new DecimalColumn<>(this, "percent", ColumnTypes.STRING_ADAPTER, true, null);
    new FrequencyColumn<>(this, "frequency", ColumnTypes.STRING_ADAPTER, false, null);
    // Runs after beneficiaryAccountId is built, so both fields hold the same column object.
    this.BENEFICIARY_ACCOUNT_ID = beneficiaryAccountId;
  }

  @Override
  public Query.CursorMapper<StandingOrderData> createRowMapper(final ColumnIndexMap<String, Integer> selectionColumns, final ColumnIndexMap<String, String> extraColumnAliases, final boolean luaQuery) {
    if (selectionColumns == null || selectionColumns.isEmpty()) {
      return new Query.CursorMapper<StandingOrderData>() {
        @Override
        public StandingOrderData map(Cursor cursor) {
          // A new CursorIndex on each call keeps read positions from carrying over between rows.
          return StandingOrderMapper.read(cursor, new CursorIndex());
        }
      };
    }
    return new Query.CursorMapper<StandingOrderData>() {
      @Override
      public StandingOrderData map(Cursor cursor) {
        return StandingOrderMapper.readWithColumns(cursor, selectionColumns, extraColumnAliases, "");
      }
    };
  }
}
