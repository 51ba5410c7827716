/*
 * Converts AccountLocalPreferenceData, a four-column record of local_id, account_id, customer_id
 * and is_balance_hidden, to and from SQLite storage using the same conventions as the account data
 * mapper in this package. The hidden-balance flag is stored as an integer through
 * BooleanIntegerConverter. Writing goes through a name-keyed value map or three positional
 * parameters, and reading goes through a running cursor offset or named column lookups. getId
 * exposes local_id, which may be null.
 */
package app.account3;

import android.database.Cursor;
import android.database.SQLException;

import app.convert.BooleanIntegerConverter;

import java.util.Objects;

public final class AccountLocalPreferenceDataMapper {
  public static void bindValues(AccountLocalPreferenceData objectInstance,
      oa.ColumnIndexMap<String, Object> values) {
    values.b();
    // local_id is put only when non-null; the other three entries are put with no check.
    if (objectInstance.getLocalId() != null) {
      values.l("local_id", objectInstance.getLocalId());
    }
    values.l("account_id", objectInstance.getAccountId());
    values.l("customer_id", objectInstance.getCustomerId());
    values.l("is_balance_hidden", BooleanIntegerConverter.booleanToInteger(objectInstance.isBalanceHidden()));
  }

  /**
   * Binds account_id, customer_id and the converted flag to positions 1 to 3 with no null checks;
   * local_id has no position.
   */
  public static void bindInsert(l1.SqlStatement statement, AccountLocalPreferenceData objectInstance) {
    statement.I0();
    statement.z(1, objectInstance.getAccountId());
    statement.z(2, objectInstance.getCustomerId());
    statement.S(3, BooleanIntegerConverter.booleanToInteger(objectInstance.isBalanceHidden()).intValue());
  }

  /**
   * Identical to bindInsert, so both statements must place these three columns at positions 1 to
   * 3.
   */
  public static void bindUpdate(l1.SqlStatement statement, AccountLocalPreferenceData objectInstance) {
    statement.I0();
    statement.z(1, objectInstance.getAccountId());
    statement.z(2, objectInstance.getCustomerId());
    statement.S(3, BooleanIntegerConverter.booleanToInteger(objectInstance.isBalanceHidden()).intValue());
  }

  /**
   * Only local_id and account_id are bound. Any other name binds nothing, and a null local_id
   * throws NullPointerException.
   */
  public static void bindColumn(l1.SqlStatement statement, int position, String columnName,
      AccountLocalPreferenceData objectInstance) {
    switch (columnName) {
    case "local_id":
      Objects.requireNonNull(objectInstance.getLocalId(), "local_id column is null");
      statement.S(position, objectInstance.getLocalId());
      break;
    case "account_id":
      statement.z(position, objectInstance.getAccountId());
      break;
    }
  }

  /**
   * local_id yields true exactly when no local id is set, account_id always yields false, and
   * other names throw IllegalStateException.
   */
  public static boolean isUniqueColumn(String columnName, AccountLocalPreferenceData objectInstance) {
    switch (columnName) {
    case "local_id":
      return objectInstance.getLocalId() == null;
    case "account_id":
      return false;
    default:
      throw new IllegalStateException("Column " + columnName + " is not unique");
    }
  }

  public static AccountLocalPreferenceData mapRow(Cursor cursorInstance, oa.CursorIndex index) {
    // Example: entering with index.offset at 0 reads columns 0 to 3 and leaves index.offset at 4.
    int resultIndex = index.offset;
    // the row occupies 4 consecutive columns starting at the current offset
    index.offset = resultIndex + 4;
    // Offsets 0 to 3 are local_id (null when NULL), account_id, customer_id and is_balance_hidden.
    return new AccountLocalPreferenceData(cursorInstance.isNull(resultIndex) ? null : cursorInstance.getLong(resultIndex), cursorInstance.getString(resultIndex + 1), cursorInstance.getString(resultIndex + 2), BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(resultIndex + 3)));
  }

  /**
   * With a non-empty prefix that has no table name in columnAliases, the result is null; an empty
   * prefix falls back to account_local_preference_data.
   */
  public static AccountLocalPreferenceData mapRowWithPrefix(Cursor cursorInstance,
      oa.ColumnIndexMap<String, Integer> columnIndices,
      oa.ColumnIndexMap<String, String> columnAliases, String prefix) {
    AccountLocalPreferenceData accountLocalPreferenceDataInstance;
    String tableInfoName = columnAliases.f(prefix);
    if (tableInfoName == null) {
      if (prefix.length() > 0) {
        return null;
      }
      tableInfoName = "account_local_preference_data";
    }
    // A direct index for the table name starts a four-column block in mapRow order; for example, 7
    // reads columns 7 to 10. Otherwise columns are found as "table.column", and only local_id may
    // be absent, in which case it becomes null.
    Integer resultIndex = columnIndices.f(tableInfoName);
    if (resultIndex != null) {
      int resultIndexIntValue = resultIndex;
      accountLocalPreferenceDataInstance = new AccountLocalPreferenceData(cursorInstance.isNull(resultIndexIntValue) ? null : cursorInstance.getLong(resultIndexIntValue), cursorInstance.getString(resultIndexIntValue + 1), cursorInstance.getString(resultIndexIntValue + 2), BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(resultIndexIntValue + 3)));
    } else {
      String column = tableInfoName + ".local_id";
      Integer localIdColumnIndex = columnIndices.f(column);
      column = tableInfoName + ".account_id";
      Integer accountIdColumnIndex = columnIndices.f(column);
      if (accountIdColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_local_preference_data\" required column \"account_id\"");
      }
      column = tableInfoName + ".customer_id";
      Integer customerIdColumnIndex = columnIndices.f(column);
      if (customerIdColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_local_preference_data\" required column \"customer_id\"");
      }
      column = tableInfoName + ".is_balance_hidden";
      Integer isBalanceHiddenColumnIndex = columnIndices.f(column);
      if (isBalanceHiddenColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_local_preference_data\" required column \"is_balance_hidden\"");
      }
      accountLocalPreferenceDataInstance = new AccountLocalPreferenceData(localIdColumnIndex != null && !cursorInstance.isNull(localIdColumnIndex) ? cursorInstance.getLong(localIdColumnIndex) : null, cursorInstance.getString(accountIdColumnIndex), cursorInstance.getString(customerIdColumnIndex), BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(isBalanceHiddenColumnIndex)));
    }
    return accountLocalPreferenceDataInstance;
  }

  /**
   * Returns the nullable local id unchanged.
   */
  public static Long getId(AccountLocalPreferenceData objectInstance) {
    return objectInstance.getLocalId();
  }
}
