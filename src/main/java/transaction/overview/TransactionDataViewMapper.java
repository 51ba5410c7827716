/*
 * Builds a TransactionDataView from one cursor row by looking up each column under its bare name,
 * such as "account_id" rather than a table-qualified key. Fifteen columns are required, and the
 * first one missing in lookup order throws SQLException. reference_number and category_id may be
 * absent or NULL and then become null. Values are converted as in the transaction data readers:
 * millisToDate for millisecond columns and TransactionConvertersKt for stored type, payment type
 * and direction names.
 */
package transaction.overview;

import android.database.Cursor;
import android.database.SQLException;

import oa.ColumnIndexMap;
import dates.DateConvertersKt;
import app.db.QueryResults;

public final class TransactionDataViewMapper {
    /**
     * Both fields hold the same QueryResults object, taken from TransactionDataView.query when the
     * class initialises. INSTANCE is declared after rowFactory, so it reads the already assigned
     * value rather than null.
     */
    public static final QueryResults rowFactory = TransactionDataView.query;
    public static final QueryResults INSTANCE = rowFactory;

    /**
     * The view carries no local id, so the result has 17 values starting at the remote cursor.
     * Every index comes from columnIndexMap, and there is no positional variant driven by a
     * CursorIndex.
     */
    public static TransactionDataView readTransactionDataView(Cursor cursor, ColumnIndexMap<String, Integer> columnIndexMap, ColumnIndexMap<String, String> aliasMap, String alias) {
        // Required columns are checked in this order, and the first missing one is named in the
        // exception. For a result lacking both amount and type, the message names "amount".
        Integer remoteCursorIndex = columnIndexMap.get("remote_cursor");
        if (remoteCursorIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"remote_cursor\"");
        }
        Integer accountIdIndex = columnIndexMap.get("account_id");
        if (accountIdIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"account_id\"");
        }
        Integer transactionDateIndex = columnIndexMap.get("transaction_date");
        if (transactionDateIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"transaction_date\"");
        }
        Integer bankDateIndex = columnIndexMap.get("transaction_bank_date");
        if (bankDateIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"transaction_bank_date\"");
        }
        Integer transactionNumberIndex = columnIndexMap.get("transaction_number");
        if (transactionNumberIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"transaction_number\"");
        }
        Integer transactionPartIndex = columnIndexMap.get("transaction_part");
        if (transactionPartIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"transaction_part\"");
        }
        Integer amountIndex = columnIndexMap.get("amount");
        if (amountIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"amount\"");
        }
        Integer currencyIndex = columnIndexMap.get("currency");
        if (currencyIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"currency\"");
        }
        Integer counterpartyIndex = columnIndexMap.get("counterparty");
        if (counterpartyIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"counterparty\"");
        }
        Integer counterpartyAccountIndex = columnIndexMap.get("counterparty_account");
        if (counterpartyAccountIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"counterparty_account\"");
        }
        Integer descriptionIndex = columnIndexMap.get("description");
        if (descriptionIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"description\"");
        }
        // Optional, so there is no exception when reference_number is not selected.
        Integer referenceNumberIndex = columnIndexMap.get("reference_number");
        Integer typeIndex = columnIndexMap.get("type");
        if (typeIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"type\"");
        }
        Integer paymentTypeIndex = columnIndexMap.get("payment_type");
        if (paymentTypeIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"payment_type\"");
        }
        Integer directionIndex = columnIndexMap.get("direction");
        if (directionIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"direction\"");
        }
        Integer numberOfTransactionsIndex = columnIndexMap.get("number_of_transactions");
        if (numberOfTransactionsIndex == null) {
            throw new SQLException("Selected columns did not contain table \"transaction_data_view\" required column \"number_of_transactions\"");
        }
        // Category id is optional as well; absent or NULL yields a null Long.
        Integer categoryIdIndex = columnIndexMap.get("category_id");
        // The required Integer indices auto-unbox when passed straight to the cursor getters. The
        // two optional indices use intValue only after their null checks, because unboxing a null
        // Integer would throw.
        return new TransactionDataView(cursor.getString(remoteCursorIndex), cursor.getString(accountIdIndex),
                DateConvertersKt.millisToDate(cursor.getLong(transactionDateIndex)),
                DateConvertersKt.millisToDate(cursor.getLong(bankDateIndex)),
                cursor.getLong(transactionNumberIndex), cursor.getInt(transactionPartIndex),
                cursor.getString(amountIndex), cursor.getString(currencyIndex), cursor.getString(counterpartyIndex),
                cursor.getString(counterpartyAccountIndex), cursor.getString(descriptionIndex),
                referenceNumberIndex != null && !cursor.isNull(referenceNumberIndex.intValue())
                        ? cursor.getString(referenceNumberIndex.intValue()) : null,
                TransactionConvertersKt.toTransactionType(cursor.getString(typeIndex)),
                TransactionConvertersKt.toPaymentType(cursor.getString(paymentTypeIndex)),
                TransactionConvertersKt.toDirection(cursor.getString(directionIndex)),
                cursor.getInt(numberOfTransactionsIndex),
                categoryIdIndex != null && !cursor.isNull(categoryIdIndex.intValue())
                        ? Long.valueOf(cursor.getLong(categoryIdIndex.intValue())) : null);
    }
}
