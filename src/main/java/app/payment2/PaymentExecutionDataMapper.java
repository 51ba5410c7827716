/*
 * Maps PaymentExecutionData rows between SQL statements, cursors and objects. bindInsert and
 * bindUpdate fill nine parameters, from uuid to result_raw_errors, with no parameter for the local
 * id. bindColumn binds one key column by name, readEntity reads a ten-column block at a shared
 * cursor offset, and readNamedEntity finds the columns through a table alias. Priority and status
 * are stored as integers and converted through PaymentExecutionMappers. The nullable fields
 * (payment token, priority and the three result columns) are bound only when set and read back as
 * null when NULL.
 */
package app.payment2;

import android.database.Cursor;
import android.database.SQLException;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import l1.SqlStatement;

public final class PaymentExecutionDataMapper {
  /**
   * clearBindings runs first so that nullable fields skipped below keep no value from an earlier
   * row. uuid, status, created and the raw input JSON are always bound.
   */
  public static void bindInsert(SqlStatement statement, PaymentExecutionData entity) {
    statement.clearBindings();
    statement.bindString(1, entity.getUuid());
    if (entity.getPaymentToken() != null) {
      statement.bindString(2, entity.getPaymentToken());
    } 
    if (entity.getPriority() != null) {
      // Priority is stored as its integer level, and the readers turn it back with
      // priorityFromLevel.
      statement.bindLong(3, PaymentExecutionMappers.priorityLevel(entity.getPriority()));
    } 
    statement.bindLong(4, PaymentExecutionMappers.statusCode(entity.getStatus()));
    statement.bindLong(5, entity.getCreated());
    statement.bindString(6, entity.getRawInputJson());
    if (entity.getResultPaymentId() != null) {
      statement.bindString(7, entity.getResultPaymentId());
    } 
    if (entity.getResultRawStructuredErrors() != null) {
      statement.bindString(8, entity.getResultRawStructuredErrors());
    } 
    if (entity.getResultRawErrors() != null) {
      statement.bindString(9, entity.getResultRawErrors());
    } 
  }

  /**
   * Binds the same nine parameters in the same order as bindInsert, so an update statement must
   * use positions 1 to 9 for the same columns.
   */
  public static void bindUpdate(SqlStatement statement, PaymentExecutionData entity) {
    statement.clearBindings();
    statement.bindString(1, entity.getUuid());
    if (entity.getPaymentToken() != null) {
      statement.bindString(2, entity.getPaymentToken());
    } 
    if (entity.getPriority() != null) {
      statement.bindLong(3, PaymentExecutionMappers.priorityLevel(entity.getPriority()));
    } 
    statement.bindLong(4, PaymentExecutionMappers.statusCode(entity.getStatus()));
    statement.bindLong(5, entity.getCreated());
    statement.bindString(6, entity.getRawInputJson());
    if (entity.getResultPaymentId() != null) {
      statement.bindString(7, entity.getResultPaymentId());
    } 
    if (entity.getResultRawStructuredErrors() != null) {
      statement.bindString(8, entity.getResultRawStructuredErrors());
    } 
    if (entity.getResultRawErrors() != null) {
      statement.bindString(9, entity.getResultRawErrors());
    } 
  }

  /**
   * Binds one identifying column at the position the caller gives. Only "local_id" and "uuid" are
   * handled; any other name binds nothing. A null local id throws NullPointerException rather than
   * binding NULL.
   */
  public static void bindColumn(SqlStatement statement, int position, String columnName,
      PaymentExecutionData entity) {
    switch (columnName) {
      case "local_id":
      if (entity.getLocalId() == null) throw new NullPointerException("local_id column is null");
      statement.bindLong(position,entity.getLocalId());
      break;
      case "uuid":
      statement.bindString(position,entity.getUuid());
      break;
    }
  }

  /**
   * Reads ten consecutive columns starting at index.offset and first advances the offset by ten,
   * so the next reader on the same row starts after this block. For example, offset 0 reads the
   * local id at column 0 through result_raw_errors at column 9 and leaves the offset at 10.
   */
  public static PaymentExecutionData readEntity(Cursor cursor, CursorIndex index) {
    int i;
    i = index.offset;
    index.offset = i + 10;
    PaymentExecutionData entity = new PaymentExecutionData(
      cursor.isNull(i) ? null : cursor.getLong(i), 
      cursor.getString(i + 1), 
      cursor.isNull(i + 2) ? null : cursor.getString(i + 2), 
      cursor.isNull(i + 3) ? null : PaymentExecutionMappers.priorityFromLevel(cursor.getInt(i + 3)), 
      PaymentExecutionMappers.statusFromCode(cursor.getInt(i + 4)), 
      cursor.getLong(i + 5), 
      cursor.getString(i + 6), 
      cursor.isNull(i + 7) ? null : cursor.getString(i + 7), 
      cursor.isNull(i + 8) ? null : cursor.getString(i + 8), 
      cursor.isNull(i + 9) ? null : cursor.getString(i + 9)
    );
    return entity;
  }

  public static PaymentExecutionData readNamedEntity(Cursor cursor,
      ColumnIndexMap<String, Integer> columnsMap, ColumnIndexMap<String, String> tableAliases,
      String prefix) {
    String name;
    // Finds the table name from the prefix. With no alias, an empty prefix falls back to
    // "payment_execution_data", and a non-empty one returns null, meaning there is no record for
    // that prefix.
    name = tableAliases.get(prefix);
    if (name == null) {
  	 if (prefix.length() > 0) return null; 
  	 name = "payment_execution_data";
    }
    // A column keyed by the table name itself marks the start of a contiguous block; otherwise the
    // columns are found one by one under "name.column" keys.
    Integer index = columnsMap.get(name);
    if (index == null) {
      // Only uuid, status, created and raw_input_json are required and throw SQLException when
      // missing; the other six columns may be left out of the selection and are then read as null.
      Integer local_id_column_index = columnsMap.get(name + ".local_id"); 
      Integer uuid_column_index = columnsMap.get(name + ".uuid"); 
      if (uuid_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"payment_execution_data\" required column \"uuid\"");
      } 
      Integer payment_token_column_index = columnsMap.get(name + ".payment_token"); 
      Integer priority_column_index = columnsMap.get(name + ".priority"); 
      Integer status_column_index = columnsMap.get(name + ".status"); 
      if (status_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"payment_execution_data\" required column \"status\"");
      } 
      Integer created_column_index = columnsMap.get(name + ".created"); 
      if (created_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"payment_execution_data\" required column \"created\"");
      } 
      Integer raw_input_json_column_index = columnsMap.get(name + ".raw_input_json"); 
      if (raw_input_json_column_index == null) {
        throw new SQLException("Selected columns did not contain table \"payment_execution_data\" required column \"raw_input_json\"");
      } 
      Integer result_payment_id_column_index = columnsMap.get(name + ".result_payment_id"); 
      Integer result_raw_structured_errors_column_index = columnsMap
        .get(name + ".result_raw_structured_errors"); 
      Integer result_raw_errors_column_index = columnsMap.get(name + ".result_raw_errors"); 
      PaymentExecutionData entity = new PaymentExecutionData(
        local_id_column_index == null || cursor.isNull(local_id_column_index) ? null : cursor.getLong(local_id_column_index), 
        cursor.getString(uuid_column_index), 
        payment_token_column_index == null || cursor.isNull(payment_token_column_index) ? null : cursor.getString(payment_token_column_index), 
        priority_column_index == null || cursor.isNull(priority_column_index) ? null : PaymentExecutionMappers.priorityFromLevel(cursor.getInt(priority_column_index)), 
        PaymentExecutionMappers.statusFromCode(cursor.getInt(status_column_index)), 
        cursor.getLong(created_column_index), 
        cursor.getString(raw_input_json_column_index), 
        result_payment_id_column_index == null || cursor.isNull(result_payment_id_column_index) ? null : cursor.getString(result_payment_id_column_index), 
        result_raw_structured_errors_column_index == null || cursor.isNull(result_raw_structured_errors_column_index) ? null : cursor.getString(result_raw_structured_errors_column_index), 
        result_raw_errors_column_index == null || cursor.isNull(result_raw_errors_column_index) ? null : cursor.getString(result_raw_errors_column_index)
      );
      return entity;
    }
    // The table column marks the start of its ten consecutive columns
    int i = index;
    // Same layout as readEntity, but the start comes from the map and no shared offset moves; for
    // example, a start of 5 puts status at column 9 and result_raw_errors at column 14.
    PaymentExecutionData entity = new PaymentExecutionData(
      cursor.isNull(i) ? null : cursor.getLong(i), 
      cursor.getString(i + 1), 
      cursor.isNull(i + 2) ? null : cursor.getString(i + 2), 
      cursor.isNull(i + 3) ? null : PaymentExecutionMappers.priorityFromLevel(cursor.getInt(i + 3)), 
      PaymentExecutionMappers.statusFromCode(cursor.getInt(i + 4)), 
      cursor.getLong(i + 5), 
      cursor.getString(i + 6), 
      cursor.isNull(i + 7) ? null : cursor.getString(i + 7), 
      cursor.isNull(i + 8) ? null : cursor.getString(i + 8), 
      cursor.isNull(i + 9) ? null : cursor.getString(i + 9)
    );
    return entity;
  }
}
