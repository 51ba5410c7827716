/*
 * Defines the fields that transaction records share, and converts any of them into the business
 * Transaction.
 */
package transaction.overview

import com.belleto.mobile.business.overview.Transaction
import java.math.BigDecimal
import java.util.Date

interface TransactionData {
    val remoteCursor: String
    val accountId: String
    val transactionDate: Date
    /**
     * Kept as text; toTransaction parses it.
     */
    val amount: String
    val currency: String
    val counterparty: String
    val counterpartyAccount: String
    val description: String
    val referenceNumber: String?
    val type: Transaction.Type
    val paymentType: Transaction.PaymentType
    val direction: Transaction.Direction
    val numberOfTransactions: Int
    val categoryId: Long?

    fun toTransaction(): Transaction {
        // The amount is parsed here with BigDecimal, so a value such as "12.50" keeps its scale. A
        // non-numeric string throws NumberFormatException.
        return Transaction(
            accountId,
            remoteCursor,
            transactionDate,
            BigDecimal(amount),
            currency,
            counterparty,
            counterpartyAccount,
            description,
            referenceNumber,
            type,
            paymentType,
            direction,
            numberOfTransactions,
            categoryId
        )
    }
}
