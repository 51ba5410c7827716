/*
 * Turns the current cursor row into an AccountBalanceView. Three string columns are read directly,
 * and the balance part is passed to BalanceMapper.readBalanceWithPrefix with the same index maps
 * and prefix. A missing required column, or a balance that cannot be built, ends in an unchecked
 * android.database.SQLException.
 */
package app.account3;

import android.database.Cursor;
import android.database.SQLException;

import app.db.QueryResults;

public final class AccountBalanceCursorMapper {
  /**
   * Exposes the view's query metadata through this mapper as the same object as
   * AccountBalanceView.query.
   */
  public static final QueryResults balanceColumnInfo = AccountBalanceView.query;

  public static AccountBalanceView mapAccountBalance(Cursor cursor,
      oa.ColumnIndexMap<String, Integer> columnIndices,
      oa.ColumnIndexMap<String, String> columnAliases, String prefix) {
    // All four required columns are checked before the cursor is read, so a query without one of
    // them fails early with a message naming that column.
    String columnName = "account_id";
    Integer accountIdColumnIndex = columnIndices.f(columnName);
    if (accountIdColumnIndex == null) {
      throw new SQLException("Selected columns did not contain table \"account_balance_view\" " + "required column \"account_id\"");
    }
    columnName = "customer_id";
    Integer customerIdColumnIndex = columnIndices.f(columnName);
    if (customerIdColumnIndex == null) {
      throw new SQLException("Selected columns did not contain table \"account_balance_view\" " + "required column \"customer_id\"");
    }
    columnName = "currency";
    Integer currencyColumnIndex = columnIndices.f(columnName);
    if (currencyColumnIndex == null) {
      throw new SQLException("Selected columns did not contain table \"account_balance_view\" " + "required column \"currency\"");
    }
    columnName = "balance_data";
    Integer balanceDataColumnIndex = columnIndices.f(columnName);
    if (balanceDataColumnIndex == null) {
      throw new SQLException("Selected columns did not contain table \"account_balance_view\" " + "required column \"balance_data\"");
    }
    // A null result means no BalanceData could be built for this row and prefix, and it is treated
    // as an error rather than as a null balance.
    BalanceData balanceDataColumn = BalanceMapper.readBalanceWithPrefix(cursor, columnIndices, columnAliases, prefix);
    if (balanceDataColumn == null) {
      throw new SQLException("Complex column balance cannot be instantiated with only id");
    }
    return new AccountBalanceView(cursor.getString(accountIdColumnIndex), cursor.getString(customerIdColumnIndex), cursor.getString(currencyColumnIndex), balanceDataColumn);
  }
}
