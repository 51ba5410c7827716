/*
 * Describes the card_data table as column objects built on one Table, and chooses how query rows
 * become CardData. The constructor passes this table to every column it builds. The columns that
 * other code refers to by name are also kept in public fields. createRowMapper picks one of two
 * paths, and both hand the cursor to CardMapper: it reads the whole row by position when no
 * selection map is given, and reads only the selected columns by lookup otherwise.
 */
package app.db;

import android.database.Cursor;

import app.card2.CardData;
import app.card2.CardMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class CardTable extends Table<CardData> {
  /**
   * Shared instance, built with a null table alias.
   */
  public static final CardTable INSTANCE = new CardTable(null);
  public final RemoteCursorColumn<String, String, CharSequence, CardData, Object> cardId;
  public final Column<String, String, CharSequence, CardData, Object> accountOwnerId;
  public final Column<String, String, CharSequence, CardData, Object> typeId;
  public final BooleanField<CardData, Object> contactlessEnabled;
  public final CardStateColumn<CardData, Object> state;
  public final DigitizationProgressionColumn<CardData, Object> digitizationProgression;
  public final Column<String, String, CharSequence, CardData, Object> digitizedCardId;
  public final BooleanField<CardData, Object> internetShoppingEnabled;

  public CardTable(String tableAlias) {
    // 31 matches the number of columns constructed below, so adding or removing a column leaves
    // this count out of step unless it changes too.
    super("card_data", tableAlias, 31);
    // Columns without a field are still constructed with this table passed in; the fields only
    // give callers a direct handle to some of them.
    new IdColumn<>(this, "id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
    this.cardId = new RemoteCursorColumn<>(this, "card_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.accountOwnerId = new Column<>(this, "account_owner_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    new Column<>(this, "account_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    new Column<>(this, "number", false, ColumnTypes.STRING_ADAPTER, false, null);
    new Column<>(this, "bin", false, ColumnTypes.STRING_ADAPTER, false, null);
    new BaseQuery<>(this, "valid_until", false, ColumnTypes.LONG_ADAPTER, false, null);
    new Column<>(this, "card_holder_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    new Column<>(this, "card_holder_name", false, ColumnTypes.STRING_ADAPTER, false, null);
    // parent_type uses CardClassColumn, so the column holds the integer id of a CardClass, and
    // reads convert it back.
    new CardClassColumn<>(this, "parent_type", ColumnTypes.INTEGER_ADAPTER, false, null);
    new Column<>(this, "type", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.typeId = new Column<>(this, "type_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    new Column<>(this, "art_url", false, ColumnTypes.STRING_ADAPTER, false, null);
    new BooleanField<>(this, "contactless", ColumnTypes.INTEGER_ADAPTER, false, null);
    new BooleanField<>(this, "contactless_allowed", ColumnTypes.INTEGER_ADAPTER, false, null);
    this.contactlessEnabled = new BooleanField<>(this, "contactless_enabled", ColumnTypes.INTEGER_ADAPTER, false, null);
    this.state = new CardStateColumn<>(this, "state", ColumnTypes.INTEGER_ADAPTER, false, null);
    new BooleanField<>(this, "digitizable", ColumnTypes.INTEGER_ADAPTER, false, null);
    this.digitizationProgression = new DigitizationProgressionColumn<>(this, "digitization_progression", ColumnTypes.INTEGER_ADAPTER, false, null);
    this.digitizedCardId = new Column<>(this, "digitized_card_id", false, ColumnTypes.STRING_ADAPTER, true, null);
    new DeliveryMethodColumn<>(this, "delivery_method", ColumnTypes.STRING_ADAPTER, true, null);
    // From internet_shopping_enabled on, the boolean columns use INTEGER_TEXT_ADAPTER rather than
    // the INTEGER_ADAPTER used by the earlier flags.
    this.internetShoppingEnabled = new BooleanField<>(this, "internet_shopping_enabled", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    new BooleanField<>(this, "contactless_state_change_allowed", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    new BooleanField<>(this, "internet_shopping_state_change_allowed", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    new BooleanField<>(this, "activation_allowed", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    new BooleanField<>(this, "limits_change_allowed", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    new BooleanField<>(this, "state_change_allowed", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    new BooleanField<>(this, "digitization_allowed", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
    new Column<>(this, "foreground_color", false, ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "replacement_url", false, ColumnTypes.STRING_ADAPTER, true, null);
    new BooleanField<>(this, "pin_reminder_allowed", ColumnTypes.INTEGER_TEXT_ADAPTER, true, null);
  }

  @Override
  public Query.CursorMapper<CardData> createRowMapper(final ColumnIndexMap<String, Integer> selectionColumns, final ColumnIndexMap<String, String> extraColumnAliases, final boolean luaQuery) {
    // With no selection map, CardMapper.readFromCursor reads by position. A new CursorIndex is
    // made on every map call, so no position carries over from one row to the next.
    if (selectionColumns == null || selectionColumns.isEmpty()) {
      return new Query.CursorMapper<CardData>() {
        @Override
        public CardData map(Cursor cursor) {
          return CardMapper.readFromCursor(cursor, new CursorIndex());
        }
      };
    }
    // Otherwise each row is read through the captured selectionColumns and extraColumnAliases
    // maps, with an empty string as the last argument.
    return new Query.CursorMapper<CardData>() {
      @Override
      public CardData map(Cursor cursor) {
        return CardMapper.readScopedFromCursor(cursor, selectionColumns, extraColumnAliases, "");
      }
    };
  }
}
