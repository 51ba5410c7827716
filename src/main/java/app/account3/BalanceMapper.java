/*
 * Moves BalanceData between a database statement or cursor and its object form. bindBalance fills
 * seven positional parameters and has none for the local id. readBalance reads eight consecutive
 * columns at a shared CursorIndex offset and advances it. readBalanceWithPrefix finds the columns
 * through a table alias, either as one block or as separate "name.column" keys. On every path the
 * four amounts are stored as strings and go through ConvertersKt to and from BigDecimal.
 */
package app.account3;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;
import oa.ColumnIndexMap;
import oa.CursorIndex;
import l1.SqlStatement;

public final class BalanceMapper {
  /**
   * Binds account id, customer id, currency, then available funds, credit, deposit and reserved,
   * so the statement's placeholders must list those seven columns in that order. clearBindings
   * runs first so that no value from an earlier row stays bound.
   */
  public static void bindBalance(SqlStatement statement, BalanceData entity) {
    statement.clearBindings();
    statement.bindString(1, entity.getAccountId());
    statement.bindString(2, entity.getCustomerId());
    statement.bindString(3, entity.getCurrency());
    statement.bindString(4, ConvertersKt.bigDecimalToString(entity.getAvailableFunds()));
    statement.bindString(5, ConvertersKt.bigDecimalToString(entity.getCredit()));
    statement.bindString(6, ConvertersKt.bigDecimalToString(entity.getDeposit()));
    statement.bindString(7, ConvertersKt.bigDecimalToString(entity.getReserved()));
  }

  /**
   * Claims eight columns starting at index.offset and moves the offset past them, so several
   * records can be read from one row in turn. For example, offset 4 reads columns 4 to 11 and
   * leaves the offset at 12. Only the first column, the local id, may be NULL.
   */
  public static BalanceData readBalance(Cursor cursor, CursorIndex index) {
    int i;
    i = index.offset;
    index.offset = i + 8;
    BalanceData balance = new BalanceData(
      cursor.isNull(i) ? null : cursor.getLong(i), 
      cursor.getString(i + 1), 
      cursor.getString(i + 2), 
      cursor.getString(i + 3), 
      ConvertersKt.stringToBigDecimal(cursor.getString(i + 4)), 
      ConvertersKt.stringToBigDecimal(cursor.getString(i + 5)), 
      ConvertersKt.stringToBigDecimal(cursor.getString(i + 6)), 
      ConvertersKt.stringToBigDecimal(cursor.getString(i + 7))
    );
    return balance;
  }

  public static BalanceData readBalanceWithPrefix(Cursor cursor, ColumnIndexMap<String, Integer> columnsMap,
      ColumnIndexMap<String, String> tableAliases, String prefix) {
    String name;
    // An alias maps the prefix to the table name used in column keys. With no alias, an empty
    // prefix falls back to "balance_data", and any other prefix returns null so the caller can
    // treat the record as absent.
    name = tableAliases.get(prefix);
    if (name == null) {
  	 if (prefix.length() > 0) return null; 
  	 name = "balance_data";
    }
    // If the table name itself is a key in the map, its value is where the block starts; otherwise
    // each column is looked up under its "name.column" key.
    Integer index = columnsMap.get(name);
    if (index == null) {
      // local_id is optional: if it is not selected, or its value is NULL, the id is null. Every
      // other column throws SQLException when missing.
      Integer local_id_column_index = columnsMap.get(name + ".local_id"); 
      Integer account_id_column_index = columnsMap.get(name + ".account_id"); 
      if (account_id_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"balance_data\" required column \"account_id\"");
      } 
      Integer customer_id_column_index = columnsMap.get(name + ".customer_id"); 
      if (customer_id_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"balance_data\" required column \"customer_id\"");
      } 
      Integer currency_column_index = columnsMap.get(name + ".currency"); 
      if (currency_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"balance_data\" required column \"currency\"");
      } 
      Integer available_funds_column_index = columnsMap.get(name + ".available_funds"); 
      if (available_funds_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"balance_data\" required column \"available_funds\"");
      } 
      Integer credit_column_index = columnsMap.get(name + ".credit"); 
      if (credit_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"balance_data\" required column \"credit\"");
      } 
      Integer deposit_column_index = columnsMap.get(name + ".deposit"); 
      if (deposit_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"balance_data\" required column \"deposit\"");
      } 
      Integer reserved_column_index = columnsMap.get(name + ".reserved"); 
      if (reserved_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"balance_data\" required column \"reserved\"");
      } 
      BalanceData balance = new BalanceData(
        local_id_column_index == null || cursor.isNull(local_id_column_index) ? null : cursor.getLong(local_id_column_index), 
        cursor.getString(account_id_column_index), 
        cursor.getString(customer_id_column_index), 
        cursor.getString(currency_column_index), 
        ConvertersKt.stringToBigDecimal(cursor.getString(available_funds_column_index)), 
        ConvertersKt.stringToBigDecimal(cursor.getString(credit_column_index)), 
        ConvertersKt.stringToBigDecimal(cursor.getString(deposit_column_index)), 
        ConvertersKt.stringToBigDecimal(cursor.getString(reserved_column_index))
      );
      return balance;
    }
    // The table column marks the start of its eight consecutive columns
    int i = index;
    // For example, a start of 7 reads the local id from column 7 and reserved from column 14, the
    // same layout readBalance uses.
    BalanceData balance = new BalanceData(
      cursor.isNull(i) ? null : cursor.getLong(i), 
      cursor.getString(i + 1), 
      cursor.getString(i + 2), 
      cursor.getString(i + 3), 
      ConvertersKt.stringToBigDecimal(cursor.getString(i + 4)), 
      ConvertersKt.stringToBigDecimal(cursor.getString(i + 5)), 
      ConvertersKt.stringToBigDecimal(cursor.getString(i + 6)), 
      ConvertersKt.stringToBigDecimal(cursor.getString(i + 7))
    );
    return balance;
  }
}
