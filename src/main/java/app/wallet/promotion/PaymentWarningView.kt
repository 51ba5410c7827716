package app.wallet.promotion

/**
 * Not a BaseView; it declares only the warning display.
 */
interface PaymentWarningView {
    /**
     * Display payment warning.
     */
    fun showPaymentWarning()
}
