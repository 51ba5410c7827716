/*
 * Builds an AccountSummaryView from the cursor's current row by finding each column's position
 * under its bare name in columnsMap. Every column except alias must be selected, and a missing one
 * raises SQLException before any value is read. The positions are then read in one pass and passed
 * to the constructor in the view's field order. Integer-coded columns are converted on the way:
 * is_default through BooleanIntegerConverter, account_type through AccountTypeKt and customer_type
 * through CustomerMappingsKt.
 */
package app.account3;

import android.database.Cursor;
import android.database.SQLException;

import app.convert.BooleanIntegerConverter;
import app.db.QueryResults;
import customer.CustomerMappingsKt;
import oa.ColumnIndexMap;

public final class AccountSummaryMapper {
  /**
   * Holds the same QueryResults reference as AccountSummaryView.summaryQuery; nothing here builds
   * or changes it.
   */
  public static final QueryResults accountSummaryTable = AccountSummaryView.summaryQuery;

  /**
   * Reads only the row the cursor is already on and never moves it, so the caller must position
   * the cursor first. Column keys are bare names such as "iban", with no table prefix.
   */
  public static AccountSummaryView readAccountSummary(Cursor cursor, ColumnIndexMap<String, Integer> columnsMap,
      ColumnIndexMap<String, String> tableAliases, String prefix) {
    Integer accountId_column_index = columnsMap.get("account_id"); 
    if (accountId_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_summary_view\" required column \"account_id\"");
    } 
    Integer customerId_column_index = columnsMap.get("customer_id"); 
    if (customerId_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_summary_view\" required column \"customer_id\"");
    } 
    Integer iban_column_index = columnsMap.get("iban"); 
    if (iban_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_summary_view\" required column \"iban\"");
    } 
    // alias is optional, so it has no check here; the constructor call below passes null when the
    // column is not selected or its value is SQL NULL.
    Integer alias_column_index = columnsMap.get("alias"); 
    Integer isDefault_column_index = columnsMap.get("is_default"); 
    if (isDefault_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_summary_view\" required column \"is_default\"");
    } 
    Integer accountType_column_index = columnsMap.get("account_type"); 
    if (accountType_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_summary_view\" required column \"account_type\"");
    } 
    Integer customerName_column_index = columnsMap.get("customer_name"); 
    if (customerName_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_summary_view\" required column \"customer_name\"");
    } 
    Integer customerType_column_index = columnsMap.get("customer_type"); 
    if (customerType_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_summary_view\" required column \"customer_type\"");
    } 
    Integer balancesSummary_column_index = columnsMap.get("balances_summary"); 
    if (balancesSummary_column_index == null) {
      throw new SQLException("Selected columns did not contain table \"account_summary_view\" required column \"balances_summary\"");
    } 
    // All lookups finish before any cursor read, so a selection without, say, customer_type fails
    // with a message naming that column rather than with a bad-index read.
    AccountSummaryView accountSummaryView = new AccountSummaryView(
      cursor.getString(accountId_column_index), 
      cursor.getString(customerId_column_index), 
      cursor.getString(iban_column_index), 
      alias_column_index == null || cursor.isNull(alias_column_index) ? null : cursor.getString(alias_column_index), 
      BooleanIntegerConverter.integerToBoolean(cursor.getInt(isDefault_column_index)), 
      AccountTypeKt.idToType(cursor.getInt(accountType_column_index)), 
      cursor.getString(customerName_column_index), 
      CustomerMappingsKt.typeFromId(cursor.getInt(customerType_column_index)), 
      cursor.getString(balancesSummary_column_index)
    );
    return accountSummaryView;
  }
}
