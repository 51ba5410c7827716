package app.payment.transfer

import app.meldavik.SuggestedPayment
import functional.util.QueryResult

/**
 * getPaymentState returns a w_2 while getRecentPayments returns an o_2; the two are different
 * types.
 */
interface PaymentHistoryView {
    /**
     * Sets the payment reference
     */
    fun setReference(reference: String)

    /**
     * Returns lists of suggested payments
     */
    fun getRecentPayments(): b40.o_2<List<SuggestedPayment>>

    /**
     * Shows the empty state
     */
    fun showEmptyState()

    /**
     * Refreshes the suggested payments from the bank
     */
    fun getPaymentState(): b40.w_2<QueryResult>
}
