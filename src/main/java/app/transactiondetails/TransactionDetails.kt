/*
 * Holds the fields a transaction details screen shows, built from a Transaction together with
 * optional account data.
 */
package app.transactiondetails

import com.belleto.mobile.business.overview.Transaction
import java.math.BigDecimal
import java.util.Date

/**
 * Own name and own account stay null when the mapper gets no account summary.
 */
data class TransactionDetails(
        val accountId: String?,
        val transactionDate: Date,
        val ownName: String?,
        val ownAccount: String?,
        val counterpartyName: String,
        val counterpartyAccount: String,
        val amount: BigDecimal,
        val currency: String,
        val description: String,
        val referenceNumber: String?,
        val direction: Transaction.Direction,
        val isMassPayment: Boolean,
        val numberOfTransactions: Int
)
