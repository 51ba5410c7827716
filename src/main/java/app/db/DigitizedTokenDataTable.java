/*
 * Describes the digitized_token_data table to the query layer. One shared instance creates eight
 * columns in order and keeps four of them as fields for building queries. createRowMapper then
 * picks how DigitizedTokenMapper turns a cursor row into DigitizedTokenData: positionally when
 * there is no index map, through the given indexes and aliases when there is one.
 */
package app.db;

import android.database.Cursor;

import app.cards.token.DigitizedTokenData;
import app.cards.token.DigitizedTokenMapper;
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus;
import oa.ColumnIndexMap;
import oa.CursorIndex;

/**
 * The digitized_token_data table (WalletDatabaseSchema creates it) as the query syntax names it:
 * the table as {@code DIGITIZED_TOKEN_DATA}, its columns in capitals. Rows are read by
 * DigitizedTokenMapper, in the table's column order.
 */
public final class DigitizedTokenDataTable extends Table<DigitizedTokenData> {
  /**
   * The only instance, since the constructor is private; l1_2 reuses its columns and delegates its
   * row mapping to it.
   */
  public static final DigitizedTokenDataTable DIGITIZED_TOKEN_DATA = new DigitizedTokenDataTable();

  public final Column<String, String, CharSequence, DigitizedTokenData, Object> CARD_ID;
  public final Column<String, String, CharSequence, DigitizedTokenData, Object> TOKEN_UNIQUE_REFERENCE;
  public final WalletIdColumn<DigitizedTokenData, Object> WALLET_ID;
  public final Column<DigitizedTokenStatus, DigitizedTokenStatus, DigitizedTokenStatus, DigitizedTokenData, Object> STATUS;

  private DigitizedTokenDataTable() {
    // The 8 passed to super matches the eight columns created below.
    super("digitized_token_data", null, 8);
    // The id, name, device_name and device_type columns are kept in no field and are constructed
    // only for their effect on this table.
    new IdColumn<>(this, "id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
    CARD_ID = new Column<>(this, "card_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    TOKEN_UNIQUE_REFERENCE = new Column<>(this, "token_unique_reference", false, ColumnTypes.STRING_ADAPTER, false, null);
    WALLET_ID = new WalletIdColumn<>(this, "wallet_id", ColumnTypes.STRING_ADAPTER, false, null);
    new Column<>(this, "name", false, ColumnTypes.STRING_ADAPTER, true, null);
    STATUS = new DigitizedTokenStatusColumn<>(this, "status", ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "device_name", false, ColumnTypes.STRING_ADAPTER, true, null);
    new DigitizedTokenDeviceTypeColumn<>(this, "device_type", ColumnTypes.STRING_ADAPTER, true, null);
  }

  @Override
  public Query.CursorMapper<DigitizedTokenData> createRowMapper(final ColumnIndexMap<String, Integer> indexes,
      final ColumnIndexMap<String, String> aliases, boolean deep) {
    // A null or empty index map means no explicit selection, so each row is read positionally with
    // a new CursorIndex made for that row.
    if (indexes == null || indexes.isEmpty()) {
      return new Query.CursorMapper<DigitizedTokenData>() {
        @Override
        public DigitizedTokenData map(Cursor cursor) {
          return DigitizedTokenMapper.readRow(cursor, new CursorIndex());
        }
      };
    }
    return new Query.CursorMapper<DigitizedTokenData>() {
      @Override
      public DigitizedTokenData map(Cursor cursor) {
        // With an index map, each column is looked up through indexes and aliases, with "" as the
        // last argument.
        return DigitizedTokenMapper.readJoinedRow(cursor, indexes, aliases, "");
      }
    };
  }
}
