/*
 * Converts AccountData to and from SQLite storage. Writing goes through a name-keyed value map or
 * through positional statement parameters, and reading goes through either a running cursor offset
 * or named column lookups. All of these paths share one layout of thirteen columns with local_id
 * first, and they use the same conversions: booleans become integers through
 * BooleanIntegerConverter, the account type becomes its id through AccountTypeKt, and the savings
 * goal amount becomes a string through ConvertersKt. Writers and readers must change together when
 * a column is added or moved.
 */
package app.account3;

import android.database.Cursor;
import android.database.SQLException;

import app.convert.BooleanIntegerConverter;

import app.retry2.ConvertersKt;

import java.util.Objects;

public final class AccountDataMapper {
  /**
   * Nullable fields (local_id, alias, ordering, savings goal description and amount, roundup flag)
   * are put only when non-null, so their keys are absent rather than mapped to null. account_id,
   * customer_id, iban and main_currency are put with no check.
   */
  public static void bindValues(AccountData objectInstance,
      oa.ColumnIndexMap<String, Object> values) {
    values.b();
    if (objectInstance.getLocalId() != null) {
      values.l("local_id", objectInstance.getLocalId());
    }
    values.l("account_id", objectInstance.getAccountId());
    values.l("customer_id", objectInstance.getCustomerId());
    values.l("iban", objectInstance.getIban());
    if (objectInstance.getAlias() != null) {
      values.l("alias", objectInstance.getAlias());
    }
    // Booleans are written as integers and the account type as its id, the same conversions that
    // mapRow reverses with integerToBoolean and idToType.
    values.l("is_default", BooleanIntegerConverter.booleanToInteger(objectInstance.isDefault()));
    values.l("type", AccountTypeKt.typeToId(objectInstance.getType()));
    values.l("main_currency", objectInstance.getMainCurrency());
    if (objectInstance.getOrdering() != null) {
      values.l("ordering", objectInstance.getOrdering());
    }
    values.l("payment_allowed", BooleanIntegerConverter.booleanToInteger(objectInstance.isPaymentAllowed()));
    if (objectInstance.getSavingsGoalDescription() != null) {
      values.l("savings_goal_description", objectInstance.getSavingsGoalDescription());
    }
    if (objectInstance.getSavingsGoalAmount() != null) {
      // The BigDecimal amount is written through bigDecimalToString and read back through
      // stringToBigDecimal.
      values.l("savings_goal_amount", ConvertersKt.bigDecimalToString(objectInstance.getSavingsGoalAmount()));
    }
    // isRoundupEnabled is null-checked, unlike isDefault and isPaymentAllowed, so only this flag
    // can be left out.
    if (objectInstance.isRoundupEnabled() != null) {
      values.l("is_roundup_enabled", BooleanIntegerConverter.booleanToInteger(objectInstance.isRoundupEnabled()));
    }
  }

  /**
   * Binds twelve parameters, from position 1 for account_id to position 12 for is_roundup_enabled;
   * local_id has no position here. Positions 4, 8, 10, 11 and 12 get no call when their field is
   * null. Example: an account with no alias and no ordering gets calls for positions 1 to 3, 5 to
   * 7 and 9 onward only.
   */
  public static void bindInsert(l1.SqlStatement statement, AccountData objectInstance) {
    statement.I0();
    statement.z(1, objectInstance.getAccountId());
    statement.z(2, objectInstance.getCustomerId());
    statement.z(3, objectInstance.getIban());
    if (objectInstance.getAlias() != null) {
      statement.z(4, objectInstance.getAlias());
    }
    // The converted Integer is unboxed with intValue before binding, so a null converter result
    // would throw NullPointerException here.
    statement.S(5, BooleanIntegerConverter.booleanToInteger(objectInstance.isDefault()).intValue());
    statement.S(6, AccountTypeKt.typeToId(objectInstance.getType()).intValue());
    statement.z(7, objectInstance.getMainCurrency());
    if (objectInstance.getOrdering() != null) {
      statement.S(8, objectInstance.getOrdering().intValue());
    }
    statement.S(9, BooleanIntegerConverter.booleanToInteger(objectInstance.isPaymentAllowed()).intValue());
    if (objectInstance.getSavingsGoalDescription() != null) {
      statement.z(10, objectInstance.getSavingsGoalDescription());
    }
    if (objectInstance.getSavingsGoalAmount() != null) {
      statement.z(11, ConvertersKt.bigDecimalToString(objectInstance.getSavingsGoalAmount()));
    }
    if (objectInstance.isRoundupEnabled() != null) {
      statement.S(12, BooleanIntegerConverter.booleanToInteger(objectInstance.isRoundupEnabled()).intValue());
    }
  }

  /**
   * Binds exactly the same twelve positions and values as bindInsert, so the update statement's
   * parameters must follow the same column order.
   */
  public static void bindUpdate(l1.SqlStatement statement, AccountData objectInstance) {
    statement.I0();
    statement.z(1, objectInstance.getAccountId());
    statement.z(2, objectInstance.getCustomerId());
    statement.z(3, objectInstance.getIban());
    if (objectInstance.getAlias() != null) {
      statement.z(4, objectInstance.getAlias());
    }
    statement.S(5, BooleanIntegerConverter.booleanToInteger(objectInstance.isDefault()).intValue());
    statement.S(6, AccountTypeKt.typeToId(objectInstance.getType()).intValue());
    statement.z(7, objectInstance.getMainCurrency());
    if (objectInstance.getOrdering() != null) {
      statement.S(8, objectInstance.getOrdering().intValue());
    }
    statement.S(9, BooleanIntegerConverter.booleanToInteger(objectInstance.isPaymentAllowed()).intValue());
    if (objectInstance.getSavingsGoalDescription() != null) {
      statement.z(10, objectInstance.getSavingsGoalDescription());
    }
    if (objectInstance.getSavingsGoalAmount() != null) {
      statement.z(11, ConvertersKt.bigDecimalToString(objectInstance.getSavingsGoalAmount()));
    }
    if (objectInstance.isRoundupEnabled() != null) {
      statement.S(12, BooleanIntegerConverter.booleanToInteger(objectInstance.isRoundupEnabled()).intValue());
    }
  }

  /**
   * Binds one key column at the given position: either local_id, which must be non-null or a
   * NullPointerException with the message "local_id column is null" is thrown, or account_id. Any
   * other column name falls through the switch and binds nothing, with no error.
   */
  public static void bindColumn(l1.SqlStatement statement, int position, String columnName,
      AccountData objectInstance) {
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
   * Answers only for local_id and account_id. local_id yields true exactly when the object has no
   * local id, account_id always yields false, and any other name throws IllegalStateException.
   */
  public static boolean isUniqueColumn(String columnName, AccountData objectInstance) {
    switch (columnName) {
    case "local_id":
      return objectInstance.getLocalId() == null;
    case "account_id":
      return false;
    default:
      throw new IllegalStateException("Column " + columnName + " is not unique");
    }
  }

  /**
   * Reads by position rather than by name, so the query must select the thirteen columns in table
   * order with no gaps.
   */
  public static AccountData mapRow(Cursor cursorInstance, oa.CursorIndex index) {
    // Example: with index.offset at 13 on entry, columns 13 to 25 are read and index.offset is left at 26
    // for the next mapper.
    int resultIndex = index.offset;
    // the row occupies 13 consecutive columns starting at the current offset
    index.offset = resultIndex + 13;
    // Offsets 0 to 12 are local_id, account_id, customer_id, iban, alias, is_default, type,
    // main_currency, ordering, payment_allowed, savings_goal_description, savings_goal_amount and
    // is_roundup_enabled. Only offsets 0, 4, 8, 10, 11 and 12 are checked with isNull and can
    // become null; the others are read as stored.
    return new AccountData(cursorInstance.isNull(resultIndex) ? null : cursorInstance.getLong(resultIndex), cursorInstance.getString(resultIndex + 1), cursorInstance.getString(resultIndex + 2), cursorInstance.getString(resultIndex + 3), cursorInstance.isNull(resultIndex + 4) ? null : cursorInstance.getString(resultIndex + 4), BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(resultIndex + 5)), AccountTypeKt.idToType(cursorInstance.getInt(resultIndex + 6)), cursorInstance.getString(resultIndex + 7), cursorInstance.isNull(resultIndex + 8) ? null : cursorInstance.getInt(resultIndex + 8), BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(resultIndex + 9)), cursorInstance.isNull(resultIndex + 10) ? null : cursorInstance.getString(resultIndex + 10), cursorInstance.isNull(resultIndex + 11) ? null : ConvertersKt.stringToBigDecimal(cursorInstance.getString(resultIndex + 11)), cursorInstance.isNull(resultIndex + 12) ? null : BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(resultIndex + 12)));
  }

  /**
   * Returns null, not an exception, when prefix is non-empty and columnAliases yields no table
   * name for it. With an empty prefix and no name, the table name falls back to account_data.
   */
  public static AccountData mapRowWithPrefix(Cursor cursorInstance,
      oa.ColumnIndexMap<String, Integer> columnIndices,
      oa.ColumnIndexMap<String, String> columnAliases, String prefix) {
    AccountData accountDataInstance;
    String tableInfoName = columnAliases.f(prefix);
    if (tableInfoName == null) {
      if (prefix.length() > 0) {
        return null;
      }
      tableInfoName = "account_data";
    }
    // If the table name itself has an index, that index starts a block of thirteen columns read in
    // mapRow order; otherwise each column is found by its qualified name "table.column". Example:
    // account_data mapped to 5 reads columns 5 to 17.
    Integer resultIndex = columnIndices.f(tableInfoName);
    if (resultIndex != null) {
      int resultIndexIntValue = resultIndex;
      accountDataInstance = new AccountData(cursorInstance.isNull(resultIndexIntValue) ? null : cursorInstance.getLong(resultIndexIntValue), cursorInstance.getString(resultIndexIntValue + 1), cursorInstance.getString(resultIndexIntValue + 2), cursorInstance.getString(resultIndexIntValue + 3), cursorInstance.isNull(resultIndexIntValue + 4) ? null : cursorInstance.getString(resultIndexIntValue + 4), BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(resultIndexIntValue + 5)), AccountTypeKt.idToType(cursorInstance.getInt(resultIndexIntValue + 6)), cursorInstance.getString(resultIndexIntValue + 7), cursorInstance.isNull(resultIndexIntValue + 8) ? null : cursorInstance.getInt(resultIndexIntValue + 8), BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(resultIndexIntValue + 9)), cursorInstance.isNull(resultIndexIntValue + 10) ? null : cursorInstance.getString(resultIndexIntValue + 10), cursorInstance.isNull(resultIndexIntValue + 11) ? null : ConvertersKt.stringToBigDecimal(cursorInstance.getString(resultIndexIntValue + 11)), cursorInstance.isNull(resultIndexIntValue + 12) ? null : BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(resultIndexIntValue + 12)));
    } else {
      // In the named path, local_id, alias, ordering, savings_goal_description,
      // savings_goal_amount and is_roundup_enabled may be missing from the selection and then
      // become null. The other seven columns throw SQLException when missing.
      String column = tableInfoName + ".local_id";
      Integer localIdColumnIndex = columnIndices.f(column);
      column = tableInfoName + ".account_id";
      Integer accountIdColumnIndex = columnIndices.f(column);
      if (accountIdColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_data\" required column \"account_id\"");
      }
      column = tableInfoName + ".customer_id";
      Integer customerIdColumnIndex = columnIndices.f(column);
      if (customerIdColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_data\" required column \"customer_id\"");
      }
      column = tableInfoName + ".iban";
      Integer ibanColumnIndex = columnIndices.f(column);
      if (ibanColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_data\" required column \"iban\"");
      }
      column = tableInfoName + ".alias";
      Integer aliasColumnIndex = columnIndices.f(column);
      column = tableInfoName + ".is_default";
      Integer isDefaultColumnIndex = columnIndices.f(column);
      if (isDefaultColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_data\" required column \"is_default\"");
      }
      column = tableInfoName + ".type";
      Integer typeColumnIndex = columnIndices.f(column);
      if (typeColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_data\" required column \"type\"");
      }
      column = tableInfoName + ".main_currency";
      Integer mainCurrencyColumnIndex = columnIndices.f(column);
      if (mainCurrencyColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_data\" required column \"main_currency\"");
      }
      column = tableInfoName + ".ordering";
      Integer orderingColumnIndex = columnIndices.f(column);
      column = tableInfoName + ".payment_allowed";
      Integer paymentAllowedColumnIndex = columnIndices.f(column);
      if (paymentAllowedColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"account_data\" required column \"payment_allowed\"");
      }
      column = tableInfoName + ".savings_goal_description";
      Integer savingsGoalDescriptionColumnIndex = columnIndices.f(column);
      column = tableInfoName + ".savings_goal_amount";
      Integer savingsGoalAmountColumnIndex = columnIndices.f(column);
      column = tableInfoName + ".is_roundup_enabled";
      Integer isRoundupEnabledColumnIndex = columnIndices.f(column);
      // An optional column becomes null both when it was not selected and when its value is NULL;
      // required columns are read without a null check.
      accountDataInstance = new AccountData(localIdColumnIndex != null && !cursorInstance.isNull(localIdColumnIndex) ? cursorInstance.getLong(localIdColumnIndex) : null, cursorInstance.getString(accountIdColumnIndex), cursorInstance.getString(customerIdColumnIndex), cursorInstance.getString(ibanColumnIndex), aliasColumnIndex != null && !cursorInstance.isNull(aliasColumnIndex) ? cursorInstance.getString(aliasColumnIndex) : null, BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(isDefaultColumnIndex)), AccountTypeKt.idToType(cursorInstance.getInt(typeColumnIndex)), cursorInstance.getString(mainCurrencyColumnIndex), orderingColumnIndex != null && !cursorInstance.isNull(orderingColumnIndex) ? cursorInstance.getInt(orderingColumnIndex) : null, BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(paymentAllowedColumnIndex)), savingsGoalDescriptionColumnIndex != null && !cursorInstance.isNull(savingsGoalDescriptionColumnIndex) ? cursorInstance.getString(savingsGoalDescriptionColumnIndex) : null, savingsGoalAmountColumnIndex != null && !cursorInstance.isNull(savingsGoalAmountColumnIndex) ? ConvertersKt.stringToBigDecimal(cursorInstance.getString(savingsGoalAmountColumnIndex)) : null, isRoundupEnabledColumnIndex != null && !cursorInstance.isNull(isRoundupEnabledColumnIndex) ? BooleanIntegerConverter.integerToBoolean(cursorInstance.getInt(isRoundupEnabledColumnIndex)) : null);
    }
    return accountDataInstance;
  }
}
