package app.db;

import app.cards.token.DigitizedTokenData;
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus;
import oa.ColumnIndexMap;

/**
 * The digitized token table (DigitizedTokenDataTable) under the short names that the generated
 * query code uses: the table as {@code l}, its card id as {@code h}, its token unique reference as
 * {@code i} and its status as {@code k}.
 */
public final class l1_2 extends Table<DigitizedTokenData> {
  private static final DigitizedTokenDataTable TABLE = DigitizedTokenDataTable.DIGITIZED_TOKEN_DATA;

  public static final l1_2 l = new l1_2();

  public final Column<String, String, CharSequence, DigitizedTokenData, Object> h = TABLE.CARD_ID;
  public final Column<String, String, CharSequence, DigitizedTokenData, Object> i = TABLE.TOKEN_UNIQUE_REFERENCE;
  public final Column<DigitizedTokenStatus, DigitizedTokenStatus, DigitizedTokenStatus, DigitizedTokenData, Object> k = TABLE.STATUS;

  private l1_2() {
    super(TABLE.tableName, null, TABLE.columnCount);
  }

  @Override
  public Query.CursorMapper<DigitizedTokenData> createRowMapper(ColumnIndexMap<String, Integer> indexes,
      ColumnIndexMap<String, String> aliases, boolean deep) {
    return TABLE.createRowMapper(indexes, aliases, deep);
  }
}
