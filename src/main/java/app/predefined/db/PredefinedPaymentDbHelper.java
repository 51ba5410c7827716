/*
 * Converts PredefinedPaymentData to and from database rows of eleven columns, local_id followed by
 * customer_id through reference_number. The write methods hand fields by column name to a
 * ColumnIndexMap or by index 1 to 10 to a SqlStatement, skipping optional fields that are null.
 * The read methods rebuild the entity from a Cursor, either at a running offset or through name
 * lookups. Amount is stored as text via the ConvertersKt pair, and all methods share one column
 * order that must stay in step.
 */
package app.predefined.db;

import android.database.Cursor;
import android.database.SQLException;

import java.util.Objects;

import oa.CursorIndex;
import oa.ColumnIndexMap;

import l1.SqlStatement;

import app.retry2.ConvertersKt;

public final class PredefinedPaymentDbHelper {
  /**
   * local_id and the seven optional fields are passed to l only when non-null; customer_id,
   * predefined_payment_id and predefined_payment_name are passed unconditionally, with no null
   * check.
   */
  public static void bindContentValues(PredefinedPaymentData roomEntity, ColumnIndexMap<String, Object> contentValues) {
    contentValues.b();
    if (roomEntity.getLocalId() != null) {
      contentValues.l("local_id", roomEntity.getLocalId());
    }
    contentValues.l("customer_id", roomEntity.getCustomerId());
    contentValues.l("predefined_payment_id", roomEntity.getPredefinedPaymentId());
    contentValues.l("predefined_payment_name", roomEntity.getPredefinedPaymentName());
    if (roomEntity.getSenderAccountId() != null) {
      contentValues.l("sender_account_id", roomEntity.getSenderAccountId());
    }
    if (roomEntity.getRecipientName() != null) {
      contentValues.l("recipient_name", roomEntity.getRecipientName());
    }
    if (roomEntity.getRecipientIban() != null) {
      contentValues.l("recipient_iban", roomEntity.getRecipientIban());
    }
    if (roomEntity.getAmount() != null) {
      // Amount is written as the text from bigDecimalToString, and both readers turn it back with
      // stringToBigDecimal, so the two converters must remain inverses of each other.
      contentValues.l("amount", ConvertersKt.bigDecimalToString(roomEntity.getAmount()));
    }
    if (roomEntity.getCurrency() != null) {
      contentValues.l("currency", roomEntity.getCurrency());
    }
    if (roomEntity.getDescription() != null) {
      contentValues.l("description", roomEntity.getDescription());
    }
    if (roomEntity.getReferenceNumber() != null) {
      contentValues.l("reference_number", roomEntity.getReferenceNumber());
    }
  }

  /**
   * Indexes 1 to 10 follow the same order as columns 1 to 10 in readRow; local_id has no index
   * here, and a null optional field gets no z call for its index.
   */
  public static void bindInsertStatement(SqlStatement statement, PredefinedPaymentData roomEntity) {
    statement.I0();

    statement.z(1, roomEntity.getCustomerId());
    statement.z(2, roomEntity.getPredefinedPaymentId());
    statement.z(3, roomEntity.getPredefinedPaymentName());
    if (roomEntity.getSenderAccountId() != null) {
      statement.z(4, roomEntity.getSenderAccountId());
    }
    if (roomEntity.getRecipientName() != null) {
      statement.z(5, roomEntity.getRecipientName());
    }
    if (roomEntity.getRecipientIban() != null) {
      statement.z(6, roomEntity.getRecipientIban());
    }
    if (roomEntity.getAmount() != null) {
      statement.z(7, ConvertersKt.bigDecimalToString(roomEntity.getAmount()));
    }
    if (roomEntity.getCurrency() != null) {
      statement.z(8, roomEntity.getCurrency());
    }
    if (roomEntity.getDescription() != null) {
      statement.z(9, roomEntity.getDescription());
    }
    if (roomEntity.getReferenceNumber() != null) {
      statement.z(10, roomEntity.getReferenceNumber());
    }
  }

  /**
   * Binds exactly the same indexes and values as bindInsertStatement, so a change to the column
   * layout has to be made in both methods.
   */
  public static void bindUpdateStatement(SqlStatement statement, PredefinedPaymentData roomEntity) {
    statement.I0();

    statement.z(1, roomEntity.getCustomerId());
    statement.z(2, roomEntity.getPredefinedPaymentId());
    statement.z(3, roomEntity.getPredefinedPaymentName());
    if (roomEntity.getSenderAccountId() != null) {
      statement.z(4, roomEntity.getSenderAccountId());
    }
    if (roomEntity.getRecipientName() != null) {
      statement.z(5, roomEntity.getRecipientName());
    }
    if (roomEntity.getRecipientIban() != null) {
      statement.z(6, roomEntity.getRecipientIban());
    }
    if (roomEntity.getAmount() != null) {
      statement.z(7, ConvertersKt.bigDecimalToString(roomEntity.getAmount()));
    }
    if (roomEntity.getCurrency() != null) {
      statement.z(8, roomEntity.getCurrency());
    }
    if (roomEntity.getDescription() != null) {
      statement.z(9, roomEntity.getDescription());
    }
    if (roomEntity.getReferenceNumber() != null) {
      statement.z(10, roomEntity.getReferenceNumber());
    }
  }

  // Binds the value of a unique column; other columns are ignored.
  public static void bindColumnValue(SqlStatement statement, int index,
      String columnName, PredefinedPaymentData roomEntity) {
    // Only local_id and predefined_payment_id are recognised; unlike isUniqueColumnNull, which
    // throws for other names, this switch has no default branch.
    switch (columnName) {
      case "local_id": {
        // Throws NullPointerException with this message when local_id is null; calling
        // isUniqueColumnNull first lets a caller avoid that.
        Objects.requireNonNull(roomEntity.getLocalId(), "local_id column is null");
        // local_id is the one Long column and goes through S, while predefined_payment_id goes
        // through z like the text fields in the insert and update methods.
        statement.S(index, roomEntity.getLocalId());
        break;
      }
      case "predefined_payment_id": {
        statement.z(index, roomEntity.getPredefinedPaymentId());
        break;
      }
    }
  }

  /**
   * Reports local_id as null only when it actually is, and always reports false for
   * predefined_payment_id, one of the three unconditionally written fields; any other name, say
   * "amount", throws IllegalStateException with the message "Column amount is not unique".
   */
  public static boolean isUniqueColumnNull(String columnName, PredefinedPaymentData roomEntity) {
    switch (columnName) {
      case "local_id": {
        return roomEntity.getLocalId() == null;
      }
      case "predefined_payment_id": {
        return false;
      }
      default: throw new IllegalStateException("Column " + columnName + " is not unique");
    }
  }

  /**
   * Reads eleven consecutive columns from cursorIndex.offset and advances it by 11, so several entities
   * can be read from one joined row in turn. With a at 0 this reads columns 0 to 10 and leaves a
   * at 11. Positions 1 to 3 have no null check, matching the three always-written fields.
   */
  public static PredefinedPaymentData readRow(Cursor cursor, CursorIndex cursorIndex) {
    final int offset = cursorIndex.offset;
    // The offset is captured before it advances, so this entity uses the old position and the next
    // call on the same CursorIndex starts right after it; for example, offset 11 reads columns 11
    // to 21 and leaves 22.
    cursorIndex.offset += 11;
    // Arguments follow the PredefinedPaymentData constructor: a nullable Long local_id, then ten
    // text columns in bind-index order, with amount parsed back by stringToBigDecimal.
    return new PredefinedPaymentData(
        cursor.isNull(offset + 0)
                ? null :
                Long.valueOf(cursor.getLong(offset + 0)),
        cursor.getString(offset + 1),
        cursor.getString(offset + 2),
        cursor.getString(offset + 3),
        cursor.isNull(offset + 4)
                ? null :
                cursor.getString(offset + 4),
        cursor.isNull(offset + 5)
                ? null :
                cursor.getString(offset + 5),
        cursor.isNull(offset + 6)
                ? null :
                cursor.getString(offset + 6),
        cursor.isNull(offset + 7)
                ? null :
                ConvertersKt.stringToBigDecimal(
                        cursor.getString(offset + 7)),
        cursor.isNull(offset + 8)
                ? null :
                cursor.getString(offset + 8),
        cursor.isNull(offset + 9)
                ? null :
                cursor.getString(offset + 9),
        cursor.isNull(offset + 10)
                ? null :
                cursor.getString(offset + 10)
    );
  }

  /**
   * Locates the entity's columns in one of three ways: a null result when the alias names a table
   * absent from the selection, a contiguous block when the bare prefix has an index, or else one
   * lookup per "prefix.column" name.
   */
  public static PredefinedPaymentData readRowWithAliases(Cursor cursor,
                                   ColumnIndexMap<String, Integer> aliases,
                                   ColumnIndexMap<String, String> tablePrefixes,
                                   String tableAlias) {
    String prefix = tablePrefixes.f(tableAlias);
    if (prefix == null) {
      // An empty alias with no mapping falls back to the table's own name, so "" resolves to the
      // prefix "predefined_payment_data"; a non-empty alias ends the read here.
      if (tableAlias.length() > 0) {
        // The aliased table is not part of the selection.
        return null;
      }
      prefix = "predefined_payment_data";
    }
    // When f has an Integer for the bare prefix, the eleven columns are read from that index
    // onward exactly as in readRow, but no offset is advanced; with index 5 that means columns 5
    // to 15.
    final Integer tableIndex = aliases.f(prefix);
    if (tableIndex != null) {
      // The table's columns follow each other starting at its index.
      final int offset = tableIndex;
      return new PredefinedPaymentData(
          cursor.isNull(offset + 0)
                  ? null :
                  Long.valueOf(cursor.getLong(offset + 0)),
          cursor.getString(offset + 1),
          cursor.getString(offset + 2),
          cursor.getString(offset + 3),
          cursor.isNull(offset + 4)
                  ? null :
                  cursor.getString(offset + 4),
          cursor.isNull(offset + 5)
                  ? null :
                  cursor.getString(offset + 5),
          cursor.isNull(offset + 6)
                  ? null :
                  cursor.getString(offset + 6),
          cursor.isNull(offset + 7)
                  ? null :
                  ConvertersKt.stringToBigDecimal(
                          cursor.getString(offset + 7)),
          cursor.isNull(offset + 8)
                  ? null :
                  cursor.getString(offset + 8),
          cursor.isNull(offset + 9)
                  ? null :
                  cursor.getString(offset + 9),
          cursor.isNull(offset + 10)
                  ? null :
                  cursor.getString(offset + 10)
      );
    }
    // Fallback path: each column is resolved separately by "prefix.column", for example
    // "predefined_payment_data.customer_id", so the columns may appear anywhere in the row.
    Integer localIdIndex;
    Integer customerIdIndex;
    Integer predefinedPaymentIdIndex;
    Integer predefinedPaymentNameIndex;
    Integer senderAccountIdIndex;
    Integer recipientNameIndex;
    Integer recipientIbanIndex;
    Integer amountIndex;
    Integer currencyIndex;
    Integer descriptionIndex;
    Integer referenceNumberIndex;

    // local_id is optional here: a null index is kept and later yields a null id rather than an
    // error.
    Integer prefixedIndex = aliases.f(prefix + ".local_id");
    localIdIndex = prefixedIndex;
    prefixedIndex = aliases.f(prefix + ".customer_id");
    // customer_id, predefined_payment_id and predefined_payment_name are required, and a missing
    // index throws android.database.SQLException naming the column.
    if (prefixedIndex == null) {
      throw new SQLException("Selected columns did not contain table \"predefined_payment_data\" required column \"customer_id\"");
    }
    customerIdIndex = prefixedIndex;
    prefixedIndex = aliases.f(prefix + ".predefined_payment_id");
    if (prefixedIndex == null) {
      throw new SQLException("Selected columns did not contain table \"predefined_payment_data\" required column \"predefined_payment_id\"");
    }
    predefinedPaymentIdIndex = prefixedIndex;
    prefixedIndex = aliases.f(prefix + ".predefined_payment_name");
    if (prefixedIndex == null) {
      throw new SQLException("Selected columns did not contain table \"predefined_payment_data\" required column \"predefined_payment_name\"");
    }
    predefinedPaymentNameIndex = prefixedIndex;
    // The seven optional columns may be missing; a null index becomes a null field below.
    senderAccountIdIndex = aliases.f(prefix + ".sender_account_id");
    recipientNameIndex = aliases.f(prefix + ".recipient_name");
    recipientIbanIndex = aliases.f(prefix + ".recipient_iban");
    amountIndex = aliases.f(prefix + ".amount");
    currencyIndex = aliases.f(prefix + ".currency");
    descriptionIndex = aliases.f(prefix + ".description");
    referenceNumberIndex = aliases.f(prefix + ".reference_number");

    // Each optional field tests its index for null before calling isNull, so a missing column
    // never reaches the cursor; the three required indexes were checked above and are read
    // directly.
    return new PredefinedPaymentData(
        localIdIndex == null || cursor.isNull(localIdIndex)
                    ? null :
                    Long.valueOf(cursor.getLong(localIdIndex)),
        cursor.getString(customerIdIndex),
        cursor.getString(predefinedPaymentIdIndex),
        cursor.getString(predefinedPaymentNameIndex),
        senderAccountIdIndex == null || cursor.isNull(senderAccountIdIndex)
                    ? null :
                    cursor.getString(senderAccountIdIndex),
        recipientNameIndex == null || cursor.isNull(recipientNameIndex)
                    ? null :
                    cursor.getString(recipientNameIndex),
        recipientIbanIndex == null || cursor.isNull(recipientIbanIndex)
                    ? null :
                    cursor.getString(recipientIbanIndex),
        amountIndex == null || cursor.isNull(amountIndex)
                    ? null :
                    ConvertersKt.stringToBigDecimal(
                            cursor.getString(amountIndex)),
        currencyIndex == null || cursor.isNull(currencyIndex)
                    ? null :
                    cursor.getString(currencyIndex),
        descriptionIndex == null || cursor.isNull(descriptionIndex)
                    ? null :
                    cursor.getString(descriptionIndex),
        referenceNumberIndex == null || cursor.isNull(referenceNumberIndex)
                    ? null :
                    cursor.getString(referenceNumberIndex)
    );
  }
}
