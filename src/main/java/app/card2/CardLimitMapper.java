/*
 * Maps card limit records between prepared-statement parameters and cursor rows. bind sets
 * parameters 1 to 8 from a CardLimitData. Both readers build a CardLimitData from nine columns,
 * and the first of those, a nullable long, has no bind parameter. read takes a fixed run of
 * columns at a CursorIndex that it moves forward, so several mappers can share one cursor row;
 * readByColumnNames finds the columns through an alias map and a column-index map instead. Because
 * paired converters handle the flag, the BigDecimal, the service and the validity, bind's
 * parameter order and the readers' column order must stay aligned.
 */
package app.card2;

import android.database.Cursor;
import android.database.SQLException;

import app.convert.BooleanIntegerConverter;
import app.retry2.ConvertersKt;
import l1.SqlStatement;
import oa.CursorIndex;
import oa.ColumnIndexMap;

public final class CardLimitMapper {
  /**
   * Parameter n carries the value that read takes from column startIndex + n, for n from 1 to 8.
   * All eight are set whatever the field values, after the opening call on the statement.
   */
  public static void bind(SqlStatement statement, CardLimitData data) {
    statement.I0();
    statement.z(1, data.getCardId());
    statement.z(2, data.getAccountOwnerId());
    statement.S(3, BooleanIntegerConverter.booleanToInteger(data.getActive()));
    // The limit goes in through bigDecimalToString and comes back through stringToBigDecimal on
    // column startIndex + 4, so the two converters must agree on the text form.
    statement.z(4, ConvertersKt.bigDecimalToString(data.getCardLimit()));
    statement.S(5, data.getLimitMaximum());
    statement.z(6, data.getLimitCurrency());
    statement.z(7, CardMapperKt.serializeLimitService(data.getService()));
    statement.z(8, CardMapperKt.serializeLimitValidity(data.getValidity()));
  }

  public static CardLimitData read(Cursor cursor, CursorIndex cursorIndex) {
    // Nine columns are taken starting at cursorIndex.offset, which is raised by 9 before reading so
    // that a following read on the same cursor starts past this table.
    int startIndex = cursorIndex.offset;
    cursorIndex.offset += 9;
    // Example: with offset 4, the id comes from column 4 (an SQL NULL gives null through the
    // isNull check). Card id comes from 5, account owner id from 6, the flag from 7 through getInt
    // and integerToBoolean, and so on up to validity at 12. The offset is left at 13.
    return new CardLimitData(cursor.isNull(startIndex) ? null : cursor.getLong(startIndex), cursor.getString(startIndex + 1), cursor.getString(startIndex + 2), BooleanIntegerConverter.integerToBoolean(cursor.getInt(startIndex + 3)), ConvertersKt.stringToBigDecimal(cursor.getString(startIndex + 4)), cursor.getInt(startIndex + 5), cursor.getString(startIndex + 6), CardMapperKt.parseLimitService(cursor.getString(startIndex + 7)), CardMapperKt.parseLimitValidity(cursor.getString(startIndex + 8)));
  }

  /**
   * Returns null when a non-empty alias has no entry in tableAliasMap; an empty alias falls back
   * to "card_limit_data". Columns are then read either as one block keyed by the table name or one
   * by one under "table.column" keys, and no CursorIndex is used or moved.
   */
  public static CardLimitData readByColumnNames(Cursor cursor,
      ColumnIndexMap<String, Integer> cursorIndexMap,
      ColumnIndexMap<String, String> tableAliasMap, String tableAlias) {
    String aliasedTableName = tableAliasMap.f(tableAlias);
    if (aliasedTableName == null) {
      if (tableAlias.length() > 0) return null;
      aliasedTableName = "card_limit_data";
    }
    // Whole table selected: its columns follow one another from the first one.
    Integer localIdIndex = cursorIndexMap.f(aliasedTableName);
    if (localIdIndex != null) {
      int startIndex = localIdIndex;
      return new CardLimitData(cursor.isNull(startIndex) ? null : cursor.getLong(startIndex), cursor.getString(startIndex + 1), cursor.getString(startIndex + 2), BooleanIntegerConverter.integerToBoolean(cursor.getInt(startIndex + 3)), ConvertersKt.stringToBigDecimal(cursor.getString(startIndex + 4)), cursor.getInt(startIndex + 5), cursor.getString(startIndex + 6), CardMapperKt.parseLimitService(cursor.getString(startIndex + 7)), CardMapperKt.parseLimitValidity(cursor.getString(startIndex + 8)));
    }
    // local_id is the only column looked up without a check, so when it was not selected the
    // record gets a null id instead of an exception.
    localIdIndex = cursorIndexMap.f(aliasedTableName + '.' + "local_id");
    Integer cardIdIndex = cursorIndexMap.f(aliasedTableName + '.' + "card_id");
    // The eight remaining columns are required. They are checked in this order, and the first one
    // missing ends the read with an SQLException that names it.
    if (cardIdIndex == null) throw new SQLException("Selected columns did not contain table \"card_limit_data\" required column \"card_id\"");
    Integer accountOwnerIdIndex = cursorIndexMap.f(aliasedTableName + '.' + "account_owner_id");
    if (accountOwnerIdIndex == null) throw new SQLException("Selected columns did not contain table \"card_limit_data\" required column \"account_owner_id\"");
    Integer activeIndex = cursorIndexMap.f(aliasedTableName + '.' + "active");
    if (activeIndex == null) throw new SQLException("Selected columns did not contain table \"card_limit_data\" required column \"active\"");
    Integer cardLimitIndex = cursorIndexMap.f(aliasedTableName + '.' + "card_limit");
    if (cardLimitIndex == null) throw new SQLException("Selected columns did not contain table \"card_limit_data\" required column \"card_limit\"");
    Integer limitMaximumIndex = cursorIndexMap.f(aliasedTableName + '.' + "limit_maximum");
    if (limitMaximumIndex == null) throw new SQLException("Selected columns did not contain table \"card_limit_data\" required column \"limit_maximum\"");
    Integer limitCurrencyIndex = cursorIndexMap.f(aliasedTableName + '.' + "limit_currency");
    if (limitCurrencyIndex == null) throw new SQLException("Selected columns did not contain table \"card_limit_data\" required column \"limit_currency\"");
    Integer serviceIndex = cursorIndexMap.f(aliasedTableName + '.' + "service");
    if (serviceIndex == null) throw new SQLException("Selected columns did not contain table \"card_limit_data\" required column \"service\"");
    Integer validityIndex = cursorIndexMap.f(aliasedTableName + '.' + "validity");
    if (validityIndex == null) throw new SQLException("Selected columns did not contain table \"card_limit_data\" required column \"validity\"");
    return new CardLimitData(localIdIndex != null && !cursor.isNull(localIdIndex) ? cursor.getLong(localIdIndex) : null, cursor.getString(cardIdIndex), cursor.getString(accountOwnerIdIndex), BooleanIntegerConverter.integerToBoolean(cursor.getInt(activeIndex)), ConvertersKt.stringToBigDecimal(cursor.getString(cardLimitIndex)), cursor.getInt(limitMaximumIndex), cursor.getString(limitCurrencyIndex), CardMapperKt.parseLimitService(cursor.getString(serviceIndex)), CardMapperKt.parseLimitValidity(cursor.getString(validityIndex)));
  }
}
