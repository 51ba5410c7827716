/*
 * Builds an AccountView from the cursor's current row by combining two nested records with five
 * flat columns. The nested AccountData and BalanceData come from
 * AccountDataMapper.mapRowWithPrefix and BalanceMapper.readBalanceWithPrefix, which get the same
 * columnsMap, tableAliases and prefix. A null from either becomes SQLException. The flat columns
 * are looked up by bare name and each must be present; account_type and payment_allowed are
 * integer-coded and converted before the constructor call.
 */
package app.account3;

import android.database.Cursor;
import android.database.SQLException;

import app.convert.BooleanIntegerConverter;
import app.db.QueryResults;
import oa.ColumnIndexMap;

public final class AccountViewMapper {
  public static final QueryResults accountTable = AccountView.compiledQuery;

  public static AccountView readAccount(Cursor cursor, ColumnIndexMap<String, Integer> columnsMap,
      ColumnIndexMap<String, String> tableAliases, String prefix) {
    // The account_data column is checked before delegating, so a selection that lacks it fails
    // here, and the message names this view.
    Integer account_data_column_index = columnsMap.get("account_data"); 
    if (account_data_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_view\" required column \"account_data\"");
    } 
    AccountData account = AccountDataMapper.mapRowWithPrefix(cursor,
				columnsMap 
				, tableAliases, prefix
			); 
    // The view needs a nested account, so a null from the mapper is raised as an error instead of
    // being passed on.
    if (account == null) {
      throw new SQLException("Complex column account cannot be instantiated with only id");
    } 
    Integer balance_data_column_index = columnsMap.get("balance_data"); 
    if (balance_data_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_view\" required column \"balance_data\"");
    } 
    // readBalanceWithPrefix returns null when prefix is non-empty and has no entry in
    // tableAliases; that case is caught by the check below.
    BalanceData mainBalance = BalanceMapper.readBalanceWithPrefix(cursor,
				columnsMap 
				, tableAliases, prefix
			); 
    if (mainBalance == null) {
      throw new SQLException("Complex column mainBalance cannot be instantiated with only id");
    } 
    // The flat columns are looked up only after both nested records are built, so a failure in a
    // nested mapper is reported before any missing flat column.
    Integer accountId_column_index = columnsMap.get("account_id"); 
    if (accountId_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_view\" required column \"account_id\"");
    } 
    Integer customerId_column_index = columnsMap.get("customer_id"); 
    if (customerId_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_view\" required column \"customer_id\"");
    } 
    Integer accountType_column_index = columnsMap.get("account_type"); 
    if (accountType_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_view\" required column \"account_type\"");
    } 
    Integer paymentAllowed_column_index = columnsMap.get("payment_allowed"); 
    if (paymentAllowed_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_view\" required column \"payment_allowed\"");
    } 
    Integer balanceCount_column_index = columnsMap.get("balance_count"); 
    if (balanceCount_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_view\" required column \"balance_count\"");
    } 
    AccountView accountView = new AccountView(
      account, 
      mainBalance, 
      cursor.getString(accountId_column_index), 
      cursor.getString(customerId_column_index), 
      AccountTypeKt.idToType(cursor.getInt(accountType_column_index)), 
      BooleanIntegerConverter.integerToBoolean(cursor.getInt(paymentAllowed_column_index)), 
      cursor.getLong(balanceCount_column_index)
    );
    return accountView;
  }
}
