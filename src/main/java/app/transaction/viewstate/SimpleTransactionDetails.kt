/*
 * Immutable display data for one transaction, produced from an EnrichedTransaction.
 */
package app.transaction.viewstate

import java.math.BigDecimal
import java.util.Date

data class SimpleTransactionDetails(
    val amount: BigDecimal,
    val currency: String,
    val date: Date,
    val isMassPayment: Boolean,
    val isOutgoingTransaction: Boolean
)
