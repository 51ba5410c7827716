/*
 * Converts suggested payment rows between SQLite and SuggestedPaymentData. write binds an entity's
 * fields to prepared statement parameters. read takes 13 columns by position from a shared running
 * offset. readWithColumns finds the same columns by table-qualified name, resolving the table
 * through an alias looked up by prefix. Both readers use one column order and the same
 * conversions: the type as an integer id and the amount as text parsed to BigDecimal.
 */
package app.bradazo;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;
import l1.SupportSQLiteStatement;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class SuggestedPaymentMapper {
  /**
   * Parameters 1 to 5 are always bound. Parameters 6 to 12 are bound only for non-null fields, so
   * a null field leaves its parameter as this method found it. The local id that read takes from
   * column 0 is never bound here, and parameter 1 holds the suggested payment id.
   */
  public static void write(final SupportSQLiteStatement $this$write, final
      SuggestedPaymentData entity) {
    $this$write.I0();
    $this$write.bindString(1, entity.getSuggestedPaymentId());
    $this$write.bindString(2, entity.getCustomerId());
    $this$write.bindString(3, entity.getSuggestedPaymentCreditorBank());
    $this$write.bindDouble(4, entity.getSuggestedPaymentRank());
    // The enum is stored as a numeric id from SuggestedPaymentTypes.toId. Both readers reverse it
    // with fromId on an int read from the cursor.
    $this$write.bindLong(5, SuggestedPaymentTypes.toId(entity.getSuggestedPaymentType()));
    if (entity.getSenderAccountId() != null) {
      $this$write.bindString(6, entity.getSenderAccountId());
    }
    if (entity.getRecipientName() != null) {
      $this$write.bindString(7, entity.getRecipientName());
    }
    if (entity.getRecipientIban() != null) {
      $this$write.bindString(8, entity.getRecipientIban());
    }
    if (entity.getAmount() != null) {
      // The amount goes in as text from bigDecimalToString, and both readers parse it back with
      // stringToBigDecimal.
      $this$write.bindString(9, ConvertersKt.bigDecimalToString(entity.getAmount()));
    }
    if (entity.getCurrency() != null) {
      $this$write.bindString(10, entity.getCurrency());
    }
    if (entity.getDescription() != null) {
      $this$write.bindString(11, entity.getDescription());
    }
    if (entity.getReferenceNumber() != null) {
      $this$write.bindString(12, entity.getReferenceNumber());
    }
  }

  /**
   * Reads columns offset through offset+12 and moves the shared offset past them, so consecutive
   * calls on one CursorIndex walk along a joined row. Starting at offset 0, it reads columns 0 to
   * 12 and leaves the offset at 13.
   */
  public static SuggestedPaymentData read(final Cursor $this$read,
      final CursorIndex indices) {
    int index = indices.offset;
    // The offset is moved before any column is read, so it has advanced even if building the
    // entity throws.
    indices.offset = index + 13;
    // Column 0 becomes a nullable local id. Columns 1 to 5 are read without a null check. Columns
    // 6 to 12 turn SQL NULL into null, and column 9 is parsed to BigDecimal.
    return new SuggestedPaymentData($this$read.isNull(index) ? null : ((Long)($this$read.getLong(index))), $this$read.getString(index + 1), $this$read.getString(index + 2), $this$read.getString(index + 3), $this$read.getFloat(index + 4), SuggestedPaymentTypes.fromId($this$read.getInt(index + 5)), $this$read.isNull(index + 6) ? null : $this$read.getString(index + 6), $this$read.isNull(index + 7) ? null : $this$read.getString(index + 7), $this$read.isNull(index + 8) ? null : $this$read.getString(index + 8), $this$read.isNull(index + 9) ? null : ConvertersKt.stringToBigDecimal($this$read.getString(index + 9)), $this$read.isNull(index + 10) ? null : $this$read.getString(index + 10), $this$read.isNull(index + 11) ? null : $this$read.getString(index + 11), $this$read.isNull(index + 12) ? null : $this$read.getString(index + 12));
  }

  /**
   * Returns null when a non-empty prefix has no alias in globals. Otherwise it reads either a
   * contiguous block found under the bare table name or each column under its table-qualified
   * name. In the second case it throws SQLException when a required column is absent.
   */
  public static SuggestedPaymentData readWithColumns(final Cursor $this$readWithColumns,
      final ColumnIndexMap<String, Integer> indexMap,
      final ColumnIndexMap<String, String> globals, final String prefix) {
    String mappedTable = globals.get(prefix);
    if (mappedTable == null) {
      // A non-empty prefix without an alias means this entity was not selected.
      if (prefix.length() <= 0) {
        // With an empty prefix and no alias the literal table name is used, so lookups use keys
        // such as suggested_payment_data.customer_id.
        mappedTable = "suggested_payment_data";
      } else {
        return null;
      }
    }
    final String tableName = mappedTable;
    final SuggestedPaymentData result;
    Integer tableOffset;
    Integer idColumnIndex;
    Integer detailColumnIndex;
    Integer senderAccountIdIndex;
    Integer recipientNameIndex;
    Integer recipientIbanIndex;
    Integer amountIndex;
    if ((tableOffset = indexMap.get(tableName)) != null) {
      // The whole table was selected, so its columns follow one another from the offset.
      final int offset = tableOffset;
      // With an offset of 20, the local id is at 20, suggested_payment_id at 21, the type at 25
      // and the reference number at 32, matching read's order.
      return new SuggestedPaymentData($this$readWithColumns.isNull(offset) ? null : ((Long)($this$readWithColumns.getLong(offset))), $this$readWithColumns.getString(offset + 1), $this$readWithColumns.getString(offset + 2), $this$readWithColumns.getString(offset + 3), $this$readWithColumns.getFloat(offset + 4), SuggestedPaymentTypes.fromId($this$readWithColumns.getInt(offset + 5)), $this$readWithColumns.isNull(offset + 6) ? null : $this$readWithColumns.getString(offset + 6), $this$readWithColumns.isNull(offset + 7) ? null : $this$readWithColumns.getString(offset + 7), $this$readWithColumns.isNull(offset + 8) ? null : $this$readWithColumns.getString(offset + 8), $this$readWithColumns.isNull(offset + 9) ? null : ConvertersKt.stringToBigDecimal($this$readWithColumns.getString(offset + 9)), $this$readWithColumns.isNull(offset + 10) ? null : $this$readWithColumns.getString(offset + 10), $this$readWithColumns.isNull(offset + 11) ? null : $this$readWithColumns.getString(offset + 11), $this$readWithColumns.isNull(offset + 12) ? null : $this$readWithColumns.getString(offset + 12));
    } else {
      // The local id is optional here: a missing key leaves it null instead of throwing, unlike
      // the five columns checked next.
      final Integer localIdIndex = indexMap.get(tableName + ".local_id");
      idColumnIndex = indexMap.get(tableName + ".suggested_payment_id");
      if (idColumnIndex == null) {
        throw new SQLException("Selected columns did not contain table \"suggested_payment_data\" required column \"suggested_payment_id\"");
      } else {
        final int index = idColumnIndex;
        // idColumnIndex and detailColumnIndex are reused for several lookups. Each found index is
        // first copied into its own final int before the variable is overwritten.
        idColumnIndex = indexMap.get(tableName + ".customer_id");
        if (idColumnIndex == null) {
          throw new SQLException("Selected columns did not contain table \"suggested_payment_data\" required column \"customer_id\"");
        } else {
          final int index$1 = idColumnIndex;
          detailColumnIndex = indexMap.get(tableName + ".suggested_payment_creditor_bank");
          if (detailColumnIndex == null) {
            throw new SQLException("Selected columns did not contain table \"suggested_payment_data\" required column \"suggested_payment_creditor_bank\"");
          } else {
            final int index$2 = detailColumnIndex;
            detailColumnIndex = indexMap.get(tableName + ".suggested_payment_rank");
            if (detailColumnIndex == null) {
              throw new SQLException("Selected columns did not contain table \"suggested_payment_data\" required column \"suggested_payment_rank\"");
            } else {
              final int index$3 = detailColumnIndex;
              detailColumnIndex = indexMap.get(tableName + ".suggested_payment_type");
              if (detailColumnIndex == null) {
                throw new SQLException("Selected columns did not contain table \"suggested_payment_data\" required column \"suggested_payment_type\"");
              } else {
                final int index$4 = detailColumnIndex;
                // These seven columns are optional. A missing name and an SQL NULL both give a
                // null field.
                senderAccountIdIndex = indexMap.get(tableName + ".sender_account_id");
                recipientNameIndex = indexMap.get(tableName + ".recipient_name");
                recipientIbanIndex = indexMap.get(tableName + ".recipient_iban");
                amountIndex = indexMap.get(tableName + ".amount");
                final Integer currencyIndex = indexMap.get(tableName + ".currency");
                final Integer descriptionIndex = indexMap.get(tableName + ".description");
                final Integer referenceNumberIndex = indexMap.get(tableName + ".reference_number");
                // Rank is read as a float and the type through fromId, as in read. The optional
                // values are guarded by both the index lookup and the cell's null check.
                result = new SuggestedPaymentData(localIdIndex != null && !$this$readWithColumns.isNull(localIdIndex) ? ((Long)($this$readWithColumns.getLong(localIdIndex))) : null, $this$readWithColumns.getString(index), $this$readWithColumns.getString(index$1), $this$readWithColumns.getString(index$2), $this$readWithColumns.getFloat(index$3), SuggestedPaymentTypes.fromId($this$readWithColumns.getInt(index$4)), senderAccountIdIndex != null && !$this$readWithColumns.isNull(senderAccountIdIndex) ? $this$readWithColumns.getString(senderAccountIdIndex) : null, recipientNameIndex != null && !$this$readWithColumns.isNull(recipientNameIndex) ? $this$readWithColumns.getString(recipientNameIndex) : null, recipientIbanIndex != null && !$this$readWithColumns.isNull(recipientIbanIndex) ? $this$readWithColumns.getString(recipientIbanIndex) : null, amountIndex != null && !$this$readWithColumns.isNull(amountIndex) ? ConvertersKt.stringToBigDecimal($this$readWithColumns.getString(amountIndex)) : null, currencyIndex != null && !$this$readWithColumns.isNull(currencyIndex) ? $this$readWithColumns.getString(currencyIndex) : null, descriptionIndex != null && !$this$readWithColumns.isNull(descriptionIndex) ? $this$readWithColumns.getString(descriptionIndex) : null, referenceNumberIndex != null && !$this$readWithColumns.isNull(referenceNumberIndex) ? $this$readWithColumns.getString(referenceNumberIndex) : null);
                return result;
              }
            }
          }
        }
      }
    }
  }
}
