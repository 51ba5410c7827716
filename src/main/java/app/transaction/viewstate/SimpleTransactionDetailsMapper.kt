/*
 * Maps an EnrichedTransaction into display details, taking the mass-payment flag from isPending
 * and marking DEBIT transactions as outgoing.
 */
package app.transaction.viewstate

import app.overview4.EnrichedTransaction
import com.belleto.mobile.business.overview.Transaction

fun EnrichedTransaction.toSimpleTransactionDetails() =
    SimpleTransactionDetails(
        amount = amount,
        currency = currency,
        date = this.date,
        isMassPayment = isPending,
        isOutgoingTransaction = direction == Transaction.Direction.DEBIT
    )
