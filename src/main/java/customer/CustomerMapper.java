/*
 * Converts CustomerData to and from SQLite rows. toContentValues fills a column-name map, the bind
 * methods fill statement parameters, bindColumn and isNullUniqueValue serve the key columns, and
 * readRow and readRowFromJoin rebuild a CustomerData from a Cursor. Type travels as an integer id
 * and pfm status as a name via CustomerMappingsKt, and the three flags travel as integers via
 * BooleanIntegerConverter. Only local_id and legal_code are treated as nullable.
 */
package customer;

import android.database.Cursor;
import android.database.SQLException;

import app.convert.BooleanIntegerConverter;

import java.util.Objects;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

/**
 * Maps CustomerData to and from customer_data. Column order is local_id, customer_id, name, type,
 * legal_code, belleto_employee, pfm_status, logged_in, selected.
 */
public final class CustomerMapper {
  public static void toContentValues(CustomerData data, ColumnIndexMap<String, Object> values) {
    // Clears the map first, so a reused map carries no keys from a previous customer.
    values.clear();
    // When null, local_id and legal_code are left out of the map entirely rather than mapped to
    // null.
    if (data.getLocalId() != null) {
      values.put("local_id", data.getLocalId());
    }
    values.put("customer_id", data.getCustomerId());
    values.put("name", data.getName());
    values.put("type", CustomerMappingsKt.typeToId(data.getType()));
    if (data.getLegalCode() != null) {
      values.put("legal_code", data.getLegalCode());
    }
    values.put("belleto_employee", BooleanIntegerConverter.booleanToInteger(data.getBelletoEmployee()));
    values.put("pfm_status", CustomerMappingsKt.pfmStatusName(data.getPfmStatus()));
    values.put("logged_in", BooleanIntegerConverter.booleanToInteger(data.getLoggedIn()));
    values.put("selected", BooleanIntegerConverter.booleanToInteger(data.getSelected()));
  }

  public static void bindInsertStatement(SqlStatement statement, CustomerData item) {
    // When legal_code is null, position 4 is skipped. Without this clear, a reused statement would
    // keep the previous row's value there.
    statement.clearBindings();
    // Positions 1 to 8 run from customer_id to selected. local_id has no position here.
    statement.bindString(1, item.getCustomerId());
    statement.bindString(2, item.getName());
    statement.bindLong(3, CustomerMappingsKt.typeToId(item.getType()));
    if (item.getLegalCode() != null) {
      statement.bindString(4, item.getLegalCode());
    }
    statement.bindLong(5, BooleanIntegerConverter.booleanToInteger(item.getBelletoEmployee()).intValue());
    statement.bindString(6, CustomerMappingsKt.pfmStatusName(item.getPfmStatus()));
    statement.bindLong(7, BooleanIntegerConverter.booleanToInteger(item.getLoggedIn()).intValue());
    statement.bindLong(8, BooleanIntegerConverter.booleanToInteger(item.getSelected()).intValue());
  }

  public static void bindUpdateStatement(SqlStatement statement, CustomerData item) {
    // Binds the same eight positions in the same order as bindInsertStatement and binds nothing
    // past position 8.
    statement.clearBindings();
    statement.bindString(1, item.getCustomerId());
    statement.bindString(2, item.getName());
    statement.bindLong(3, CustomerMappingsKt.typeToId(item.getType()));
    if (item.getLegalCode() != null) {
      statement.bindString(4, item.getLegalCode());
    }
    statement.bindLong(5, BooleanIntegerConverter.booleanToInteger(item.getBelletoEmployee()).intValue());
    statement.bindString(6, CustomerMappingsKt.pfmStatusName(item.getPfmStatus()));
    statement.bindLong(7, BooleanIntegerConverter.booleanToInteger(item.getLoggedIn()).intValue());
    statement.bindLong(8, BooleanIntegerConverter.booleanToInteger(item.getSelected()).intValue());
  }

  public static void bindColumn(SqlStatement statement, int index, String column,
      CustomerData item) {
    // Binds one key column at the caller's index. Any column name other than local_id or
    // customer_id binds nothing and raises no error.
    switch (column) {
      case "local_id": {
        // A null local_id fails here with NullPointerException. isNullUniqueValue reports this
        // case beforehand.
        Objects.requireNonNull(item.getLocalId(), "local_id column is null");
        statement.bindLong(index, item.getLocalId());
        break;
      }
      case "customer_id": {
        statement.bindString(index, item.getCustomerId());
        break;
      }
    }
  }

  public static boolean isNullUniqueValue(String column, CustomerData item) {
    // local_id may be null, customer_id is never reported as null, and any other column throws
    // IllegalStateException.
    switch (column) {
      case "local_id": {
        return item.getLocalId() == null;
      }
      case "customer_id": {
        return false;
      }
      default: {
        throw new IllegalStateException("Column " + column + " is not unique");
      }
    }
  }

  public static CustomerData readRow(Cursor c, CursorIndex index) {
    // The offset is advanced by 9 before the reads, so the next reader sharing this index starts
    // after this block. For example, offset 3 reads columns 3 to 11 and leaves offset at 12.
    int i = index.offset;
    index.offset = i + 9;
    // Only i and i+4 are null-checked. Each flag is its integer column passed through
    // integerToBoolean.
    return new CustomerData(c.isNull(i) ? null : c.getLong(i), c.getString(i + 1), c.getString(i + 2), CustomerMappingsKt.typeFromId(c.getInt(i + 3)), c.isNull(i + 4) ? null : c.getString(i + 4), BooleanIntegerConverter.integerToBoolean(c.getInt(i + 5)).booleanValue(), CustomerMappingsKt.pfmStatusFromName(c.getString(i + 6)), BooleanIntegerConverter.integerToBoolean(c.getInt(i + 7)).booleanValue(), BooleanIntegerConverter.integerToBoolean(c.getInt(i + 8)).booleanValue());
  }

  public static CustomerData readRowFromJoin(Cursor c,
      ColumnIndexMap<String, Integer> selectedColumns,
      ColumnIndexMap<String, String> tableAliases, String tableName) {
    // A table name with no alias returns null. An empty name falls back to customer_data as the
    // alias.
    String tableAlias = tableAliases.get(tableName);
    if (tableAlias == null) {
      if (tableName.length() > 0) {
        return null;
      }
      tableAlias = "customer_data";
    }
    Integer i;
    // A hit under the bare alias is taken as the first of nine consecutive columns, read like
    // readRow but without moving any offset.
    i = selectedColumns.get(tableAlias);
    if (i != null) {
      int index = i;
      return new CustomerData(c.isNull(index) ? null : c.getLong(index), c.getString(index + 1), c.getString(index + 2), CustomerMappingsKt.typeFromId(c.getInt(index + 3)), c.isNull(index + 4) ? null : c.getString(index + 4), BooleanIntegerConverter.integerToBoolean(c.getInt(index + 5)).booleanValue(), CustomerMappingsKt.pfmStatusFromName(c.getString(index + 6)), BooleanIntegerConverter.integerToBoolean(c.getInt(index + 7)).booleanValue(), BooleanIntegerConverter.integerToBoolean(c.getInt(index + 8)).booleanValue());
    } else {
      // Otherwise each column is looked up as alias.column, for example c.name for alias c. A
      // missing local_id or legal_code reads as null, while the other seven are required.
      Integer i0 = selectedColumns.get(tableAlias + ".local_id");
      i = selectedColumns.get(tableAlias + ".customer_id");
      // Checks run in column order, so the first missing required column is the one reported.
      // android.database.SQLException is unchecked.
      if (i == null) {
        throw new SQLException("Selected columns did not contain table \"customer_data\" required column \"customer_id\"");
      }
      Integer i1 = selectedColumns.get(tableAlias + ".name");
      if (i1 == null) {
        throw new SQLException("Selected columns did not contain table \"customer_data\" required column \"name\"");
      }
      Integer i2 = selectedColumns.get(tableAlias + ".type");
      if (i2 == null) {
        throw new SQLException("Selected columns did not contain table \"customer_data\" required column \"type\"");
      }
      Integer i3 = selectedColumns.get(tableAlias + ".legal_code");
      Integer i4 = selectedColumns.get(tableAlias + ".belleto_employee");
      if (i4 == null) {
        throw new SQLException("Selected columns did not contain table \"customer_data\" required column \"belleto_employee\"");
      }
      Integer i5 = selectedColumns.get(tableAlias + ".pfm_status");
      if (i5 == null) {
        throw new SQLException("Selected columns did not contain table \"customer_data\" required column \"pfm_status\"");
      }
      Integer i6 = selectedColumns.get(tableAlias + ".logged_in");
      if (i6 == null) {
        throw new SQLException("Selected columns did not contain table \"customer_data\" required column \"logged_in\"");
      }
      Integer i7 = selectedColumns.get(tableAlias + ".selected");
      if (i7 == null) {
        throw new SQLException("Selected columns did not contain table \"customer_data\" required column \"selected\"");
      }
      return new CustomerData(i0 == null || c.isNull(i0) ? null : c.getLong(i0), c.getString(i.intValue()), c.getString(i1.intValue()), CustomerMappingsKt.typeFromId(c.getInt(i2.intValue())), i3 == null || c.isNull(i3) ? null : c.getString(i3.intValue()), BooleanIntegerConverter.integerToBoolean(c.getInt(i4.intValue())).booleanValue(), CustomerMappingsKt.pfmStatusFromName(c.getString(i5.intValue())), BooleanIntegerConverter.integerToBoolean(c.getInt(i6.intValue())).booleanValue(), BooleanIntegerConverter.integerToBoolean(c.getInt(i7.intValue())).booleanValue());
    }
  }
}
