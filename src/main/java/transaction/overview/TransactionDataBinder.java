/*
 * Converts SingleTransactionData between statement parameters and cursor columns. The two bind
 * methods write 17 positional parameters: dateToMillis turns dates into milliseconds, and
 * TransactionConvertersKt turns type, payment type and direction into names. bindKeyColumn binds
 * one key column, chosen by name, at a caller-given index. The two readers reverse those
 * conversions, either from 18 consecutive columns at a shared CursorIndex offset or by qualified
 * column name. Local id, reference number and category id may come back null.
 */
package transaction.overview;

import android.database.Cursor;
import android.database.SQLException;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import l1.SqlStatement;
import dates.DateConvertersKt;

import java.util.Objects;

public final class TransactionDataBinder {
    /**
     * Placeholders must follow this order: remote cursor, account id, transaction date, bank date,
     * transaction number, part, amount, currency, counterparty, counterparty account, description,
     * reference number, type, payment type, direction, number of transactions, category id. Local
     * id is not bound.
     */
    public static void bindInsertTransactionData(SqlStatement sqlStatement, SingleTransactionData singleTransactionData) {
        sqlStatement.clearBindings();
        sqlStatement.bindString(1, singleTransactionData.getRemoteCursor());
        sqlStatement.bindString(2, singleTransactionData.getAccountId());
        // Dates go in as the milliseconds dateToMillis returns; the readers turn them back with
        // millisToDate.
        sqlStatement.bindLong(3, DateConvertersKt.dateToMillis(singleTransactionData.getTransactionDate()));
        sqlStatement.bindLong(4, DateConvertersKt.dateToMillis(singleTransactionData.getTransactionBankDate()));
        sqlStatement.bindLong(5, singleTransactionData.getTransactionNumber());
        sqlStatement.bindLong(6, singleTransactionData.getTransactionPart());
        sqlStatement.bindString(7, singleTransactionData.getAmount());
        sqlStatement.bindString(8, singleTransactionData.getCurrency());
        sqlStatement.bindString(9, singleTransactionData.getCounterparty());
        sqlStatement.bindString(10, singleTransactionData.getCounterpartyAccount());
        sqlStatement.bindString(11, singleTransactionData.getDescription());
        // A null reference number skips position 12, so that parameter stays as clearBindings left
        // it.
        String referenceNumber = singleTransactionData.getReferenceNumber();
        if (referenceNumber != null) {
            sqlStatement.bindString(12, referenceNumber);
        }
        // Enum-like fields are stored as these converter names. The readers map the same strings
        // back through toTransactionType, toPaymentType and toDirection.
        sqlStatement.bindString(13, TransactionConvertersKt.typeToName(singleTransactionData.getType()));
        sqlStatement.bindString(14, TransactionConvertersKt.toPaymentTypeName(singleTransactionData.getPaymentType()));
        sqlStatement.bindString(15, TransactionConvertersKt.directionToName(singleTransactionData.getDirection()));
        sqlStatement.bindLong(16, singleTransactionData.getNumberOfTransactions());
        // Same treatment as the reference number: a null category id leaves position 17 as
        // cleared.
        Long categoryId = singleTransactionData.getCategoryId();
        if (categoryId != null) {
            sqlStatement.bindLong(17, categoryId.longValue());
        }
    }

    /**
     * Binds the same 17 positions in the same order as bindInsertTransactionData, so an update
     * statement must declare those placeholders identically. bindKeyColumn takes an explicit
     * index, so it can fill a key placeholder at whatever position the statement uses.
     */
    public static void bindUpdateTransactionData(SqlStatement sqlStatement, SingleTransactionData singleTransactionData) {
        sqlStatement.clearBindings();
        sqlStatement.bindString(1, singleTransactionData.getRemoteCursor());
        sqlStatement.bindString(2, singleTransactionData.getAccountId());
        sqlStatement.bindLong(3, DateConvertersKt.dateToMillis(singleTransactionData.getTransactionDate()));
        sqlStatement.bindLong(4, DateConvertersKt.dateToMillis(singleTransactionData.getTransactionBankDate()));
        sqlStatement.bindLong(5, singleTransactionData.getTransactionNumber());
        sqlStatement.bindLong(6, singleTransactionData.getTransactionPart());
        sqlStatement.bindString(7, singleTransactionData.getAmount());
        sqlStatement.bindString(8, singleTransactionData.getCurrency());
        sqlStatement.bindString(9, singleTransactionData.getCounterparty());
        sqlStatement.bindString(10, singleTransactionData.getCounterpartyAccount());
        sqlStatement.bindString(11, singleTransactionData.getDescription());
        String referenceNumber = singleTransactionData.getReferenceNumber();
        if (referenceNumber != null) {
            sqlStatement.bindString(12, referenceNumber);
        }
        sqlStatement.bindString(13, TransactionConvertersKt.typeToName(singleTransactionData.getType()));
        sqlStatement.bindString(14, TransactionConvertersKt.toPaymentTypeName(singleTransactionData.getPaymentType()));
        sqlStatement.bindString(15, TransactionConvertersKt.directionToName(singleTransactionData.getDirection()));
        sqlStatement.bindLong(16, singleTransactionData.getNumberOfTransactions());
        Long categoryId = singleTransactionData.getCategoryId();
        if (categoryId != null) {
            sqlStatement.bindLong(17, categoryId.longValue());
        }
    }

    /**
     * Only two names are recognised: "remote_cursor" binds the remote cursor string and "local_id"
     * binds the local id. Any other name binds nothing and raises no error.
     */
    public static void bindKeyColumn(SqlStatement sqlStatement, int index, String columnName, SingleTransactionData singleTransactionData) {
        if (!columnName.equals("remote_cursor")) {
            if (columnName.equals("local_id")) {
                // A null local id fails here with a NullPointerException carrying this message,
                // before it can reach bindLong.
                Objects.requireNonNull(singleTransactionData.getLocalId(), "local_id column is null");
                sqlStatement.bindLong(index, singleTransactionData.getLocalId());
            }
        } else {
            sqlStatement.bindString(index, singleTransactionData.getRemoteCursor());
        }
    }

    /**
     * Columns from start onward are: nullable local id, remote cursor, account id, two date
     * columns in milliseconds, transaction number, part, amount, currency, counterparty,
     * counterparty account, description, nullable reference number, type, payment type, direction,
     * number of transactions, nullable category id. With offset 0 it reads columns 0 to 17 and
     * leaves offset at 18.
     */
    public static SingleTransactionData readTransactionData(Cursor cursor, CursorIndex cursorIndex) {
        int start = cursorIndex.offset;
        // Move the shared position past the 18 columns of this entity before reading them
        cursorIndex.offset = start + 18;
        SingleTransactionData singleTransactionData = new SingleTransactionData(
                cursor.isNull(start) ? null : Long.valueOf(cursor.getLong(start)),
                cursor.getString(start + 1), cursor.getString(start + 2),
                DateConvertersKt.millisToDate(Long.valueOf(cursor.getLong(start + 3))),
                DateConvertersKt.millisToDate(Long.valueOf(cursor.getLong(start + 4))),
                cursor.getLong(start + 5), cursor.getInt(start + 6),
                cursor.getString(start + 7), cursor.getString(start + 8), cursor.getString(start + 9),
                cursor.getString(start + 10), cursor.getString(start + 11),
                cursor.isNull(start + 12) ? null : cursor.getString(start + 12),
                TransactionConvertersKt.toTransactionType(cursor.getString(start + 13)),
                TransactionConvertersKt.toPaymentType(cursor.getString(start + 14)),
                TransactionConvertersKt.toDirection(cursor.getString(start + 15)),
                cursor.getInt(start + 16),
                cursor.isNull(start + 17) ? null : Long.valueOf(cursor.getLong(start + 17)));
        return singleTransactionData;
    }

    /**
     * Alias handling matches the query-metadata reader. A mapped alias supplies the table name, an
     * empty unmapped alias keeps "single_transaction_data", and a non-empty unmapped alias returns
     * null.
     */
    public static SingleTransactionData readTransactionDataByName(Cursor cursor, ColumnIndexMap<String, Integer> columnIndexMap, ColumnIndexMap<String, String> aliasMap, String alias) {
        String aliasedTable = aliasMap.get(alias);
        String tableName = "single_transaction_data";
        if (aliasedTable != null) {
            tableName = aliasedTable;
        } else if (alias.length() > 0) {
            return null;
        }
        // A column named after the table itself marks where the entity's columns start, in order
        Integer rowStart = columnIndexMap.get(tableName);
        // Reads 18 columns from this index in the readTransactionData order; there is no
        // CursorIndex to move here.
        if (rowStart != null) {
            int intValue = rowStart;
            SingleTransactionData singleTransactionData = new SingleTransactionData(
                    cursor.isNull(intValue) ? null : Long.valueOf(cursor.getLong(intValue)),
                    cursor.getString(intValue + 1), cursor.getString(intValue + 2),
                    DateConvertersKt.millisToDate(Long.valueOf(cursor.getLong(intValue + 3))),
                    DateConvertersKt.millisToDate(Long.valueOf(cursor.getLong(intValue + 4))),
                    cursor.getLong(intValue + 5), cursor.getInt(intValue + 6),
                    cursor.getString(intValue + 7), cursor.getString(intValue + 8),
                    cursor.getString(intValue + 9), cursor.getString(intValue + 10), cursor.getString(intValue + 11),
                    cursor.isNull(intValue + 12) ? null : cursor.getString(intValue + 12),
                    TransactionConvertersKt.toTransactionType(cursor.getString(intValue + 13)),
                    TransactionConvertersKt.toPaymentType(cursor.getString(intValue + 14)),
                    TransactionConvertersKt.toDirection(cursor.getString(intValue + 15)),
                    cursor.getInt(intValue + 16),
                    cursor.isNull(intValue + 17) ? null : Long.valueOf(cursor.getLong(intValue + 17)));
            return singleTransactionData;
        }
        // Local id may be absent. It is read only if its column exists and does not hold NULL;
        // otherwise the result's local id is null.
        Integer localIdIndex = columnIndexMap.get(tableName + ".local_id");
        Integer remoteCursorIndex = columnIndexMap.get(tableName + ".remote_cursor");
        // The presence of remote_cursor decides this named path; without it, control falls through
        // to the exception at the end. Required columns are then checked in turn, so the first
        // missing one in this order is named. A query lacking both currency and description
        // reports "currency".
        if (remoteCursorIndex != null) {
            Integer accountIdIndex = columnIndexMap.get(tableName + ".account_id");
            if (accountIdIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"account_id\"");
            }
            Integer transactionDateIndex = columnIndexMap.get(tableName + ".transaction_date");
            if (transactionDateIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"transaction_date\"");
            }
            Integer bankDateIndex = columnIndexMap.get(tableName + ".transaction_bank_date");
            if (bankDateIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"transaction_bank_date\"");
            }
            Integer transactionNumberIndex = columnIndexMap.get(tableName + ".transaction_number");
            if (transactionNumberIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"transaction_number\"");
            }
            Integer transactionPartIndex = columnIndexMap.get(tableName + ".transaction_part");
            if (transactionPartIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"transaction_part\"");
            }
            Integer amountIndex = columnIndexMap.get(tableName + ".amount");
            if (amountIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"amount\"");
            }
            Integer currencyIndex = columnIndexMap.get(tableName + ".currency");
            if (currencyIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"currency\"");
            }
            Integer counterpartyIndex = columnIndexMap.get(tableName + ".counterparty");
            if (counterpartyIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"counterparty\"");
            }
            Integer counterpartyAccountIndex = columnIndexMap.get(tableName + ".counterparty_account");
            if (counterpartyAccountIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"counterparty_account\"");
            }
            Integer descriptionIndex = columnIndexMap.get(tableName + ".description");
            if (descriptionIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"description\"");
            }
            // Reference number has no presence check: a missing column or a NULL value both give
            // null.
            Integer referenceNumberIndex = columnIndexMap.get(tableName + ".reference_number");
            Integer typeIndex = columnIndexMap.get(tableName + ".type");
            if (typeIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"type\"");
            }
            Integer paymentTypeIndex = columnIndexMap.get(tableName + ".payment_type");
            if (paymentTypeIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"payment_type\"");
            }
            Integer directionIndex = columnIndexMap.get(tableName + ".direction");
            if (directionIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"direction\"");
            }
            Integer numberOfTransactionsIndex = columnIndexMap.get(tableName + ".number_of_transactions");
            if (numberOfTransactionsIndex == null) {
                throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"number_of_transactions\"");
            }
            // Category id is optional in the same way as the reference number and becomes a null
            // Long when missing or NULL.
            Integer categoryIdIndex = columnIndexMap.get(tableName + ".category_id");
            // Dates and enum-like names go through the same helpers as the positional readers, so
            // both paths yield identical objects for identical column values.
            SingleTransactionData singleTransactionData2 = new SingleTransactionData(
                    localIdIndex != null && !cursor.isNull(localIdIndex.intValue())
                            ? Long.valueOf(cursor.getLong(localIdIndex.intValue())) : null,
                    cursor.getString(remoteCursorIndex.intValue()), cursor.getString(accountIdIndex.intValue()),
                    DateConvertersKt.millisToDate(Long.valueOf(cursor.getLong(transactionDateIndex.intValue()))),
                    DateConvertersKt.millisToDate(Long.valueOf(cursor.getLong(bankDateIndex.intValue()))),
                    cursor.getLong(transactionNumberIndex.intValue()), cursor.getInt(transactionPartIndex.intValue()),
                    cursor.getString(amountIndex.intValue()), cursor.getString(currencyIndex.intValue()),
                    cursor.getString(counterpartyIndex.intValue()), cursor.getString(counterpartyAccountIndex.intValue()),
                    cursor.getString(descriptionIndex.intValue()),
                    referenceNumberIndex != null && !cursor.isNull(referenceNumberIndex.intValue())
                            ? cursor.getString(referenceNumberIndex.intValue()) : null,
                    TransactionConvertersKt.toTransactionType(cursor.getString(typeIndex.intValue())),
                    TransactionConvertersKt.toPaymentType(cursor.getString(paymentTypeIndex.intValue())),
                    TransactionConvertersKt.toDirection(cursor.getString(directionIndex.intValue())),
                    cursor.getInt(numberOfTransactionsIndex.intValue()),
                    categoryIdIndex != null && !cursor.isNull(categoryIdIndex.intValue())
                            ? Long.valueOf(cursor.getLong(categoryIdIndex.intValue())) : null);
            return singleTransactionData2;
        }
        // Reached only when remote_cursor is not among the selected columns for this table name.
        throw new SQLException("Selected columns did not contain table \"single_transaction_data\" required column \"remote_cursor\"");
    }
}
