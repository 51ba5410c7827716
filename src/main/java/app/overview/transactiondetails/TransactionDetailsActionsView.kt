package app.overview.transactiondetails

import b40.o_2

/**
 * The two show calls match the two flags of TransactionDetailsActionsInfo.
 */
interface TransactionDetailsActionsView {

    /**
     * Show new payment screen.
     */
    fun showNewPayment()

    /**
     * Show payment request screen.
     */
    fun showPaymentRequest()

    /**
     * Observes whether the payment can/cannot be initiated.
     */
    fun observeActionsInfo(): o_2<TransactionDetailsActionsInfo>
}
