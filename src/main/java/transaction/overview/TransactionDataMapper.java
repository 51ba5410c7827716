/*
 * Maps CombinedTransactionData between SQLite statements and cursors. bindInsert and bindUpdate
 * fill parameters 1 to 17 from the object, converting dates with ConvertersKt and the type,
 * payment type and direction values with TransactionConvertersKt. bindColumn sets one named column
 * at an index the caller chooses. read and readAliased rebuild an object from 18 columns, the 17
 * bound values plus the local id in front, turning values back through millisToDate,
 * toTransactionType, toPaymentType and toDirection. read consumes columns from a CursorIndex
 * shared with other mappers. readAliased works from column maps and a table name and can return
 * null.
 */
package transaction.overview;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;

import java.util.Objects;

import l1.SqlStatement;

import oa.CursorIndex;
import oa.ColumnIndexMap;

public final class TransactionDataMapper {
  public static void bindInsert(SqlStatement sqlStatement,
      CombinedTransactionData combinedTransactionData) {
    // After I0, positions 1 to 17 must match the column order in the statement's SQL: remote
    // cursor, account id, transaction date, bank date, transaction number, part, amount, currency,
    // counterparty, counterparty account, description, reference number, type, payment type,
    // direction, number of transactions and category id.
    sqlStatement.I0();
    sqlStatement.z(1, combinedTransactionData.getRemoteCursor());
    sqlStatement.z(2, combinedTransactionData.getAccountId());
    // Dates are stored as the long returned by ConvertersKt.dateToMillis. read turns the columns
    // at offs + 3 and offs + 4 back into dates with millisToDate.
    sqlStatement.S(3, ConvertersKt.dateToMillis(combinedTransactionData.getTransactionDate()));
    sqlStatement.S(4, ConvertersKt.dateToMillis(combinedTransactionData.getTransactionBankDate()));
    sqlStatement.S(5, combinedTransactionData.getTransactionNumber());
    sqlStatement.S(6, combinedTransactionData.getTransactionPart());
    // Amount uses the same z call as the text fields around it and is read back with getString at
    // offs + 7, not as a number.
    sqlStatement.z(7, combinedTransactionData.getAmount());
    sqlStatement.z(8, combinedTransactionData.getCurrency());
    sqlStatement.z(9, combinedTransactionData.getCounterparty());
    sqlStatement.z(10, combinedTransactionData.getCounterpartyAccount());
    sqlStatement.z(11, combinedTransactionData.getDescription());
    // Reference number (12) and category id (17) are set only when non-null. When one is absent,
    // nothing is set at its position, and read turns a NULL column at offs + 12 or offs + 17 back
    // into null.
    if (combinedTransactionData.getReferenceNumber() != null) {
      sqlStatement.z(12, combinedTransactionData.getReferenceNumber());
    }
    // Type, payment type and direction are stored as the strings returned by typeToName,
    // toPaymentTypeName and directionToName. read passes the same columns to toTransactionType,
    // toPaymentType and toDirection.
    sqlStatement.z(13, TransactionConvertersKt.typeToName(combinedTransactionData.getType()));
    sqlStatement.z(14, TransactionConvertersKt.toPaymentTypeName(combinedTransactionData.getPaymentType()));
    sqlStatement.z(15, TransactionConvertersKt.directionToName(combinedTransactionData.getDirection()));
    sqlStatement.S(16, combinedTransactionData.getNumberOfTransactions());
    if (combinedTransactionData.getCategoryId() != null) {
      sqlStatement.S(17, combinedTransactionData.getCategoryId());
    }
  }

  public static void bindUpdate(SqlStatement sqlStatement,
      CombinedTransactionData combinedTransactionData) {
    // Sets exactly the same 17 positions as bindInsert, so an UPDATE using it must list the same
    // columns in the same order. The local id is not among them; bindColumn can set local_id at
    // any other index.
    sqlStatement.I0();
    sqlStatement.z(1, combinedTransactionData.getRemoteCursor());
    sqlStatement.z(2, combinedTransactionData.getAccountId());
    sqlStatement.S(3, ConvertersKt.dateToMillis(combinedTransactionData.getTransactionDate()));
    sqlStatement.S(4, ConvertersKt.dateToMillis(combinedTransactionData.getTransactionBankDate()));
    sqlStatement.S(5, combinedTransactionData.getTransactionNumber());
    sqlStatement.S(6, combinedTransactionData.getTransactionPart());
    sqlStatement.z(7, combinedTransactionData.getAmount());
    sqlStatement.z(8, combinedTransactionData.getCurrency());
    sqlStatement.z(9, combinedTransactionData.getCounterparty());
    sqlStatement.z(10, combinedTransactionData.getCounterpartyAccount());
    sqlStatement.z(11, combinedTransactionData.getDescription());
    if (combinedTransactionData.getReferenceNumber() != null) {
      sqlStatement.z(12, combinedTransactionData.getReferenceNumber());
    }
    sqlStatement.z(13, TransactionConvertersKt.typeToName(combinedTransactionData.getType()));
    sqlStatement.z(14, TransactionConvertersKt.toPaymentTypeName(combinedTransactionData.getPaymentType()));
    sqlStatement.z(15, TransactionConvertersKt.directionToName(combinedTransactionData.getDirection()));
    sqlStatement.S(16, combinedTransactionData.getNumberOfTransactions());
    if (combinedTransactionData.getCategoryId() != null) {
      sqlStatement.S(17, combinedTransactionData.getCategoryId());
    }
  }

  /**
   * Sets a single column by its name at index idx. Names other than local_id and remote_cursor do
   * nothing, because the switch has no default branch.
   */
  public static void bindColumn(SqlStatement stmt, int idx, String columnName,
      CombinedTransactionData combinedTransactionData) {
    switch (columnName) {
      case "local_id":
      // A null local id throws NullPointerException with this message before anything is bound at
      // idx.
      Objects.requireNonNull(combinedTransactionData.getLocalId(), "local_id column is null");
      stmt.S(idx, combinedTransactionData.getLocalId());
      break;
      case "remote_cursor":
      stmt.z(idx, combinedTransactionData.getRemoteCursor());
      break;
    }
  }

  /**
   * Reads columns in the order bind sets them, with the local id added at offset 0, so bind
   * position n lines up with offs + n. For example, category id is bound at 17 and read at offs +
   * 17.
   */
  public static CombinedTransactionData read(Cursor crs, CursorIndex idx) {
    CombinedTransactionData val;
    int offs = idx.offset;
    // Claim 18 consecutive columns and advance the shared index. With idx.offset at 5, this reads
    // columns 5 to 22 and leaves 23 for the next reader.
    idx.offset += 18;
    // Only the local id (0), reference number (12) and category id (17) are checked with isNull.
    // Every other column, such as transaction_number at offs + 5, is read without a null check.
    val = new CombinedTransactionData(crs.isNull(offs + 0) ? null : crs.getLong(
        offs + 0), crs.getString(offs + 1), crs.getString(offs + 2), ConvertersKt.millisToDate(crs.getLong(offs + 3)), ConvertersKt.millisToDate(crs.getLong(offs + 4)), crs.getLong(offs + 5), crs.getInt(offs + 6), crs.getString(offs + 7), crs.getString(offs + 8), crs.getString(offs + 9), crs.getString(offs + 10), crs.getString(offs + 11), crs.isNull(offs + 12) ? null : crs.getString(offs + 12), TransactionConvertersKt.toTransactionType(crs.getString(offs + 13)), TransactionConvertersKt.toPaymentType(crs.getString(offs + 14)), TransactionConvertersKt.toDirection(crs.getString(offs + 15)), crs.getInt(offs + 16), crs.isNull(offs + 17) ? null : crs.getLong(offs + 17));
    return val;
  }

  public static CombinedTransactionData readAliased(Cursor crs,
      ColumnIndexMap<String, Integer> idxMap, ColumnIndexMap<String, String> aliasMap,
      String table) {
    CombinedTransactionData val;
    String tbl = aliasMap.f(table);
    // When aliasMap.f(table) returns null and the name is non-empty, the method returns null
    // without touching the cursor. An empty name means the table is used under its own name.
    if (tbl == null) {
      if ((table.length() > 0)) {
        return null;
      } else {
        tbl = "combined_transaction_data";
      }
    }
    // Whole table selected: its columns follow the table's index in order
    Integer tmpTbl = idxMap.f(tbl);
    if (tmpTbl != null) {
      // Offsets follow the same 0 to 17 layout as read. No CursorIndex is involved here, so
      // nothing shared is advanced.
      int offs = tmpTbl.intValue();
      val = new CombinedTransactionData(crs.isNull(offs + 0) ? null : crs.getLong(
          offs + 0), crs.getString(offs + 1), crs.getString(offs + 2), ConvertersKt.millisToDate(crs.getLong(offs + 3)), ConvertersKt.millisToDate(crs.getLong(offs + 4)), crs.getLong(offs + 5), crs.getInt(offs + 6), crs.getString(offs + 7), crs.getString(offs + 8), crs.getString(offs + 9), crs.getString(offs + 10), crs.getString(offs + 11), crs.isNull(offs + 12) ? null : crs.getString(offs + 12), TransactionConvertersKt.toTransactionType(crs.getString(offs + 13)), TransactionConvertersKt.toPaymentType(crs.getString(offs + 14)), TransactionConvertersKt.toDirection(crs.getString(offs + 15)), crs.getInt(offs + 16), crs.isNull(offs + 17) ? null : crs.getLong(offs + 17));
      return val;
    }
    // Otherwise each column is looked up by its qualified name
    Integer localIdIdx = idxMap.f(tbl + ".local_id");
    Integer remoteCursorIdx = idxMap.f(tbl + ".remote_cursor");
    if (remoteCursorIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"remote_cursor\"");
    }
    Integer accountIdIdx = idxMap.f(tbl + ".account_id");
    if (accountIdIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"account_id\"");
    }
    Integer transactionDateIdx = idxMap.f(tbl + ".transaction_date");
    if (transactionDateIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"transaction_date\"");
    }
    Integer transactionBankDateIdx = idxMap.f(tbl + ".transaction_bank_date");
    if (transactionBankDateIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"transaction_bank_date\"");
    }
    Integer transactionNumberIdx = idxMap.f(tbl + ".transaction_number");
    if (transactionNumberIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"transaction_number\"");
    }
    Integer transactionPartIdx = idxMap.f(tbl + ".transaction_part");
    if (transactionPartIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"transaction_part\"");
    }
    Integer amountIdx = idxMap.f(tbl + ".amount");
    if (amountIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"amount\"");
    }
    Integer currencyIdx = idxMap.f(tbl + ".currency");
    if (currencyIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"currency\"");
    }
    Integer counterpartyIdx = idxMap.f(tbl + ".counterparty");
    if (counterpartyIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"counterparty\"");
    }
    Integer counterpartyAccountIdx = idxMap.f(tbl + ".counterparty_account");
    if (counterpartyAccountIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"counterparty_account\"");
    }
    Integer descriptionIdx = idxMap.f(tbl + ".description");
    if (descriptionIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"description\"");
    }
    Integer referenceNumberIdx = idxMap.f(tbl + ".reference_number");
    Integer typeIdx = idxMap.f(tbl + ".type");
    if (typeIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"type\"");
    }
    Integer paymentTypeIdx = idxMap.f(tbl + ".payment_type");
    if (paymentTypeIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"payment_type\"");
    }
    Integer directionIdx = idxMap.f(tbl + ".direction");
    if (directionIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"direction\"");
    }
    Integer numberOfTransactionsIdx = idxMap.f(tbl + ".number_of_transactions");
    if (numberOfTransactionsIdx == null) {
      throw new SQLException("Selected columns did not contain table \"combined_transaction_data\" required column \"number_of_transactions\"");
    }
    Integer categoryIdIdx = idxMap.f(tbl + ".category_id");
    // Each value is read at the Integer obtained for its own qualified name. On this path the
    // columns' order in the query does not matter, unlike in read.
    val = new CombinedTransactionData(
        localIdIdx != null && !crs.isNull(localIdIdx.intValue()) ? crs.getLong(localIdIdx.intValue()) : null,
        crs.getString(remoteCursorIdx.intValue()), crs.getString(accountIdIdx.intValue()),
        ConvertersKt.millisToDate(crs.getLong(transactionDateIdx.intValue())),
        ConvertersKt.millisToDate(crs.getLong(transactionBankDateIdx.intValue())),
        crs.getLong(transactionNumberIdx.intValue()), crs.getInt(transactionPartIdx.intValue()),
        crs.getString(amountIdx.intValue()), crs.getString(currencyIdx.intValue()),
        crs.getString(counterpartyIdx.intValue()), crs.getString(counterpartyAccountIdx.intValue()),
        crs.getString(descriptionIdx.intValue()),
        referenceNumberIdx != null && !crs.isNull(referenceNumberIdx.intValue()) ? crs.getString(referenceNumberIdx.intValue()) : null,
        TransactionConvertersKt.toTransactionType(crs.getString(typeIdx.intValue())),
        TransactionConvertersKt.toPaymentType(crs.getString(paymentTypeIdx.intValue())),
        TransactionConvertersKt.toDirection(crs.getString(directionIdx.intValue())),
        crs.getInt(numberOfTransactionsIdx.intValue()),
        categoryIdIdx != null && !crs.isNull(categoryIdIdx.intValue()) ? crs.getLong(categoryIdIdx.intValue()) : null);
    return val;
  }
}
