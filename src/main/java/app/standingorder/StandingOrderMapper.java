/*
 * Converts standing order rows between SQLite and StandingOrderData. write binds an entity to
 * eight statement parameters, read takes eight columns by position from a shared running offset,
 * and readWithColumns finds them by table-qualified name through an alias looked up by prefix. All
 * three use one column order and the same conversions: the first payment date as an epoch day,
 * amount type and frequency as database strings, and amount and percent as text parsed to
 * BigDecimal.
 */
package app.standingorder;

import android.database.Cursor;
import android.database.SQLException;

import app.database.mapping.DateMappersKt;
import app.retry2.ConvertersKt;
import l1.SupportSQLiteStatement;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class StandingOrderMapper {
  /**
   * Parameters 1 to 4 and 8 are always bound. Amount, currency and percent are bound only when
   * non-null, so a null leaves its parameter as this method found it. The id is bound at index 1.
   */
  public static void write(final SupportSQLiteStatement $this$write, final
      StandingOrderData entity) {
    $this$write.I0();
    $this$write.bindLong(1, entity.getId());
    $this$write.bindString(2, entity.getBeneficiaryAccountId());
    // The date is stored as its epoch day count, which both readers turn back with toLocalDate.
    $this$write.bindLong(3, DateMappersKt.toEpochDay(entity.getFirstPaymentDate()));
    // Amount type and frequency are stored as strings from StandingOrderEnumsKt and parsed back by
    // parseAmountType and parseFrequency.
    $this$write.bindString(4, StandingOrderEnumsKt.amountTypeToDbValue(entity.getAmountType()));
    if (entity.getAmount() != null) {
      $this$write.bindString(5, ConvertersKt.bigDecimalToString(entity.getAmount()));
    }
    if (entity.getCurrency() != null) {
      $this$write.bindString(6, entity.getCurrency());
    }
    if (entity.getPercent() != null) {
      $this$write.bindString(7, ConvertersKt.bigDecimalToString(entity.getPercent()));
    }
    $this$write.bindString(8, StandingOrderEnumsKt.frequencyToDbValue(entity.getFrequency()));
  }

  /**
   * Reads columns offset through offset+7 and advances the shared offset by 8 before reading.
   * Starting at 0, it reads columns 0 to 7 and leaves the offset at 8.
   */
  public static StandingOrderData read(final Cursor $this$read,
      final CursorIndex indices) {
    int index = indices.offset;
    indices.offset = index + 8;
    // Id, beneficiary, date, amount type and frequency are read without null checks. Only amount,
    // currency and percent map SQL NULL to null.
    return new StandingOrderData($this$read.getLong(index), $this$read.getString(index + 1), DateMappersKt.toLocalDate($this$read.getLong(index + 2)), StandingOrderEnumsKt.parseAmountType($this$read.getString(index + 3)), $this$read.isNull(index + 4) ? null : ConvertersKt.stringToBigDecimal($this$read.getString(index + 4)), $this$read.isNull(index + 5) ? null : $this$read.getString(index + 5), $this$read.isNull(index + 6) ? null : ConvertersKt.stringToBigDecimal($this$read.getString(index + 6)), StandingOrderEnumsKt.parseFrequency($this$read.getString(index + 7)));
  }

  /**
   * Returns null for a non-empty prefix with no alias. Otherwise it reads a contiguous block under
   * the bare table name or looks up each table-qualified column, throwing SQLException when a
   * required one is absent.
   */
  public static StandingOrderData readWithColumns(final Cursor $this$readWithColumns,
      final ColumnIndexMap<String, Integer> indexMap, final
      ColumnIndexMap<String, String> globals, final String prefix) {
    String mappedTable = globals.get(prefix);
    if (mappedTable == null) {
      // A non-empty prefix without an alias means this entity was not selected.
      if (prefix.length() <= 0) {
        // An empty prefix with no alias falls back to the literal name, giving keys such as
        // standing_order_data.amount_type.
        mappedTable = "standing_order_data";
      } else {
        return null;
      }
    }
    final String tableName = mappedTable;
    final StandingOrderData result;
    Integer tableOffset;
    if ((tableOffset = indexMap.get(tableName)) != null) {
      // The whole table was selected, so its columns follow one another from the offset.
      final int offset = tableOffset;
      // With an offset of 10, id is at 10, first_payment_date at 12, percent at 16 and frequency
      // at 17.
      return new StandingOrderData($this$readWithColumns.getLong(offset), $this$readWithColumns.getString(offset + 1), DateMappersKt.toLocalDate($this$readWithColumns.getLong(offset + 2)), StandingOrderEnumsKt.parseAmountType($this$readWithColumns.getString(offset + 3)), $this$readWithColumns.isNull(offset + 4) ? null : ConvertersKt.stringToBigDecimal($this$readWithColumns.getString(offset + 4)), $this$readWithColumns.isNull(offset + 5) ? null : $this$readWithColumns.getString(offset + 5), $this$readWithColumns.isNull(offset + 6) ? null : ConvertersKt.stringToBigDecimal($this$readWithColumns.getString(offset + 6)), StandingOrderEnumsKt.parseFrequency($this$readWithColumns.getString(offset + 7)));
    } else {
      // columnIndex is reused for each required lookup, so each hit is copied into a final int
      // before the next lookup overwrites it.
      Integer columnIndex = indexMap.get(tableName + ".id");
      if (columnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"standing_order_data\" required column \"id\"");
      } else {
        final int index = columnIndex;
        columnIndex = indexMap.get(tableName + ".beneficiary_account_id");
        if (columnIndex == null) {
          throw new SQLException("Selected columns did not contain table \"standing_order_data\" required column \"beneficiary_account_id\"");
        } else {
          final int index$1 = columnIndex;
          columnIndex = indexMap.get(tableName + ".first_payment_date");
          if (columnIndex == null) {
            throw new SQLException("Selected columns did not contain table \"standing_order_data\" required column \"first_payment_date\"");
          } else {
            final int index$2 = columnIndex;
            columnIndex = indexMap.get(tableName + ".amount_type");
            if (columnIndex == null) {
              throw new SQLException("Selected columns did not contain table \"standing_order_data\" required column \"amount_type\"");
            } else {
              final int index$3 = columnIndex;
              // Amount, currency and percent are optional: a missing name or an SQL NULL gives
              // null.
              final Integer amountIndex = indexMap.get(tableName + ".amount");
              final Integer currencyIndex = indexMap.get(tableName + ".currency");
              final Integer percentIndex = indexMap.get(tableName + ".percent");
              // Frequency is checked after the optional lookups, and its index stays in
              // columnIndex for the constructor call below, where it supplies the last argument.
              columnIndex = indexMap.get(tableName + ".frequency");
              if (columnIndex == null) {
                throw new SQLException("Selected columns did not contain table \"standing_order_data\" required column \"frequency\"");
              } else {
                result = new StandingOrderData($this$readWithColumns.getLong(index), $this$readWithColumns.getString(index$1), DateMappersKt.toLocalDate($this$readWithColumns.getLong(index$2)), StandingOrderEnumsKt.parseAmountType($this$readWithColumns.getString(index$3)), amountIndex != null && !$this$readWithColumns.isNull(amountIndex) ? ConvertersKt.stringToBigDecimal($this$readWithColumns.getString(amountIndex)) : null, currencyIndex != null && !$this$readWithColumns.isNull(currencyIndex) ? $this$readWithColumns.getString(currencyIndex) : null, percentIndex != null && !$this$readWithColumns.isNull(percentIndex) ? ConvertersKt.stringToBigDecimal($this$readWithColumns.getString(percentIndex)) : null, StandingOrderEnumsKt.parseFrequency($this$readWithColumns.getString(columnIndex)));
                return result;
              }
            }
          }
        }
      }
    }
  }
}
