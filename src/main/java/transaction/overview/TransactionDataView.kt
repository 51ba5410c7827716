/*
 * Defines one row of a transaction list that unites two tables, single and combined transactions,
 * behind the TransactionData interface. The class carries the row's seventeen values, fourteen of
 * them required by that interface. Its companion builds one compiled query that reads both tables
 * with the same column list and merges them with a SQL UNION, so callers run a single query for
 * the list.
 */
package transaction.overview

import com.belleto.mobile.business.overview.Transaction
import java.util.Date
import com.siimkinks.sqlitemagic.COLUMNS
import app.db.CombinedTransactionTable.COMBINED_TRANSACTION_DATA
import app.db.QueryResults
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.AS
import com.siimkinks.sqlitemagic.UNION
import app.db.SingleTransactionTable.SINGLE_TRANSACTION_DATA

/**
 * Each constructor value matches one column of the union query, in the same order and under the
 * same snake_case name. Only referenceNumber and categoryId may be null. transactionBankDate,
 * transactionNumber and transactionPart are extra to the interface.
 */
data class TransactionDataView(
    override val remoteCursor: String,
    override val accountId: String,
    override val transactionDate: Date,
    val transactionBankDate: Date,
    val transactionNumber: Long,
    val transactionPart: Int,
    override val amount: String,
    override val currency: String,
    override val counterparty: String,
    override val counterpartyAccount: String,
    override val description: String,
    override val referenceNumber: String?,
    override val type: Transaction.Type,
    override val paymentType: Transaction.PaymentType,
    override val direction: Transaction.Direction,
    override val numberOfTransactions: Int,
    override val categoryId: Long?
) : TransactionData {

    companion object {
        // Single transactions (columns aliased to their plain names) combined with the combined transactions
        @JvmField
        val query: QueryResults<SingleTransactionData, Any> = run {
            // In a SQL compound select, the result columns take their names from the first SELECT,
            // so these aliases name every row, including those from the combined table. Renaming
            // an alias changes the name under which readers find that column.
            val select = SELECT COLUMNS arrayOf(
                SINGLE_TRANSACTION_DATA.REMOTE_CURSOR AS "remote_cursor",
                SINGLE_TRANSACTION_DATA.ACCOUNT_ID AS "account_id",
                SINGLE_TRANSACTION_DATA.TRANSACTION_DATE AS "transaction_date",
                SINGLE_TRANSACTION_DATA.TRANSACTION_BANK_DATE AS "transaction_bank_date",
                SINGLE_TRANSACTION_DATA.TRANSACTION_NUMBER AS "transaction_number",
                SINGLE_TRANSACTION_DATA.TRANSACTION_PART AS "transaction_part",
                SINGLE_TRANSACTION_DATA.AMOUNT AS "amount",
                SINGLE_TRANSACTION_DATA.CURRENCY AS "currency",
                SINGLE_TRANSACTION_DATA.COUNTERPARTY AS "counterparty",
                SINGLE_TRANSACTION_DATA.COUNTERPARTY_ACCOUNT AS "counterparty_account",
                SINGLE_TRANSACTION_DATA.DESCRIPTION AS "description",
                SINGLE_TRANSACTION_DATA.REFERENCE_NUMBER AS "reference_number",
                SINGLE_TRANSACTION_DATA.TYPE AS "type",
                SINGLE_TRANSACTION_DATA.PAYMENT_TYPE AS "payment_type",
                SINGLE_TRANSACTION_DATA.DIRECTION AS "direction",
                SINGLE_TRANSACTION_DATA.NUMBER_OF_TRANSACTIONS AS "number_of_transactions",
                SINGLE_TRANSACTION_DATA.CATEGORY_ID AS "category_id"
            ) FROM SINGLE_TRANSACTION_DATA

            // UNION pairs columns by position, not by name, so this list must keep the same count
            // and order as the first SELECT. Swapping two entries would put values under the wrong
            // names without any error.
            val combinedTransactions = SELECT COLUMNS arrayOf(
                COMBINED_TRANSACTION_DATA.REMOTE_CURSOR,
                COMBINED_TRANSACTION_DATA.ACCOUNT_ID,
                COMBINED_TRANSACTION_DATA.TRANSACTION_DATE,
                COMBINED_TRANSACTION_DATA.TRANSACTION_BANK_DATE,
                COMBINED_TRANSACTION_DATA.TRANSACTION_NUMBER,
                COMBINED_TRANSACTION_DATA.TRANSACTION_PART,
                COMBINED_TRANSACTION_DATA.AMOUNT,
                COMBINED_TRANSACTION_DATA.CURRENCY,
                COMBINED_TRANSACTION_DATA.COUNTERPARTY,
                COMBINED_TRANSACTION_DATA.COUNTERPARTY_ACCOUNT,
                COMBINED_TRANSACTION_DATA.DESCRIPTION,
                COMBINED_TRANSACTION_DATA.REFERENCE_NUMBER,
                COMBINED_TRANSACTION_DATA.TYPE,
                COMBINED_TRANSACTION_DATA.PAYMENT_TYPE,
                COMBINED_TRANSACTION_DATA.DIRECTION,
                COMBINED_TRANSACTION_DATA.NUMBER_OF_TRANSACTIONS,
                COMBINED_TRANSACTION_DATA.CATEGORY_ID
            ) FROM COMBINED_TRANSACTION_DATA

            (select UNION combinedTransactions).compile()
        }
    }
}
