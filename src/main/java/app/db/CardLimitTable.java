/*
 * Declares the card_limit_data table schema as typed column objects and turns cursor rows into
 * CardLimitData. A shared unaliased instance serves plain queries, and the public constructor
 * builds aliased copies. createRowMapper reads columns by name when a name-to-index map is
 * supplied, and in fixed order otherwise.
 */
package app.db;

import android.database.Cursor;

import app.card2.CardLimitData;
import app.card2.CardLimitMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.db.Query.CursorMapper;

import static app.db.ColumnAdapters.INTEGER_ADAPTER;
import static app.db.ColumnAdapters.LONG_TEXT_ADAPTER;
import static app.db.ColumnAdapters.STRING_ADAPTER;

public final class CardLimitTable extends Table<CardLimitData> {
  /**
   * Shared instance created with no alias; aliased variants come from the public constructor.
   */
  public static final CardLimitTable instance = new CardLimitTable(null);

  final IdColumn<Long, Long, Number, CardLimitData, Object> localIdColumn = new IdColumn<Long, Long, Number, CardLimitData, Object>(this, "local_id", false, LONG_TEXT_ADAPTER, true, null);
  public final Column<String, String, CharSequence, CardLimitData, Object> cardIdColumn = new Column<String, String, CharSequence, CardLimitData, Object>(this, "card_id", false, STRING_ADAPTER, false, null);
  public final Column<String, String, CharSequence, CardLimitData, Object> accountOwnerIdColumn = new Column<String, String, CharSequence, CardLimitData, Object>(this, "account_owner_id", false, STRING_ADAPTER, false, null);
  final BooleanField<CardLimitData, Object> activeColumn = new BooleanField<CardLimitData, Object>(this, "active", INTEGER_ADAPTER, false, null);
  final DecimalColumn<CardLimitData, Object> limitColumn = new DecimalColumn<CardLimitData, Object>(this, "card_limit", STRING_ADAPTER, false, null);
  final BaseQuery<Integer, Integer, Number, CardLimitData, Object> maximumColumn = new BaseQuery<Integer, Integer, Number, CardLimitData, Object>(this, "limit_maximum", false, INTEGER_ADAPTER, false, null);
  final Column<String, String, CharSequence, CardLimitData, Object> currencyColumn = new Column<String, String, CharSequence, CardLimitData, Object>(this, "limit_currency", false, STRING_ADAPTER, false, null);
  /**
   * Stored through the string adapter; the column class converts CardLimitService to and from text
   * and rejects a null serialization when writing.
   */
  final CardLimitServiceColumn<CardLimitData, Object> serviceColumn = new CardLimitServiceColumn<CardLimitData, Object>(this, "service", STRING_ADAPTER, false, null);
  final CardLimitValidityColumn<CardLimitData, Object> validityColumn = new CardLimitValidityColumn<CardLimitData, Object>(this, "validity", STRING_ADAPTER, false, null);

  public CardLimitTable(String alias) {
    // The last argument equals the number of column fields declared above, nine.
    super("card_limit_data", alias, 9);
  }

  @Override
  public CursorMapper<CardLimitData> createRowMapper(
      final ColumnIndexMap<String, Integer> indexMap,
      final ColumnIndexMap<String, String> aliases,
      boolean joinedAlias) {
    // A null index map and an empty one both fall back to positional reading.
    if (indexMap != null && !indexMap.isEmpty()) {
      return new CursorMapper<CardLimitData>() {
        @Override
        public CardLimitData map(Cursor cursor) {
          // Looks each column up through the index map and alias map, with an empty prefix.
          return CardLimitMapper.readByColumnNames(cursor, indexMap, aliases, "");
        }
      };
    } else {
      return new CursorMapper<CardLimitData>() {
        @Override
        public CardLimitData map(Cursor cursor) {
          // A fresh CursorIndex for every row keeps position state from carrying over from one row
          // to the next.
          return CardLimitMapper.read(cursor, new CursorIndex());
        }
      };
    }
  }
}
