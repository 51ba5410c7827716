/*
 * Declares the loan_offer_data table as typed columns and maps cursor rows to LoanOfferData. The
 * static instance is unaliased. createRowMapper reads by column name when an index map is given
 * and by position otherwise.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.db.Query.CursorMapper;
import app.loan.LoanOfferData;
import app.loan.LoanOfferRowMapper;

import static app.db.ColumnAdapters.INTEGER_ADAPTER;
import static app.db.ColumnAdapters.LONG_TEXT_ADAPTER;
import static app.db.ColumnAdapters.STRING_ADAPTER;

public final class LoanOfferTable extends Table<LoanOfferData> {
  public static final LoanOfferTable instance = new LoanOfferTable(null);

  final IdColumn<Long, Long, Number, LoanOfferData, Object> localIdColumn = new IdColumn<Long, Long, Number, LoanOfferData, Object>(this, "local_id", false, LONG_TEXT_ADAPTER, true, null);
  public final Column<String, String, CharSequence, LoanOfferData, Object> customerIdColumn = new Column<String, String, CharSequence, LoanOfferData, Object>(this, "customer_id", false, STRING_ADAPTER, false, null);
  final Column<String, String, CharSequence, LoanOfferData, Object> offerIdColumn = new Column<String, String, CharSequence, LoanOfferData, Object>(this, "offer_id", false, STRING_ADAPTER, false, null);
  /**
   * The offer type goes through the integer adapter, while the amount is a decimal column handled
   * by the string adapter.
   */
  final LoanOfferTypeColumn<LoanOfferData, Object> typeColumn = new LoanOfferTypeColumn<LoanOfferData, Object>(this, "type", INTEGER_ADAPTER, false, null);
  final DecimalColumn<LoanOfferData, Object> amountColumn = new DecimalColumn<LoanOfferData, Object>(this, "amount", STRING_ADAPTER, false, null);

  public LoanOfferTable(String alias) {
    // Five equals the number of column fields declared above.
    super("loan_offer_data", alias, 5);
  }

  @Override
  public CursorMapper<LoanOfferData> createRowMapper(
      final ColumnIndexMap<String, Integer> indexMap,
      final ColumnIndexMap<String, String> aliases,
      boolean joinedAlias) {
    // Null and empty index maps are treated alike and fall back to positional reading.
    if (indexMap != null && !indexMap.isEmpty()) {
      return new CursorMapper<LoanOfferData>() {
        @Override
        public LoanOfferData map(Cursor cursor) {
          // Name-based lookup through the index and alias maps, with an empty prefix.
          return LoanOfferRowMapper.readRowByName(cursor, indexMap, aliases, "");
        }
      };
    } else {
      return new CursorMapper<LoanOfferData>() {
        @Override
        public LoanOfferData map(Cursor cursor) {
          // A new CursorIndex for each row, so no read position carries over from a previous row.
          return LoanOfferRowMapper.readRow(cursor, new CursorIndex());
        }
      };
    }
  }
}
