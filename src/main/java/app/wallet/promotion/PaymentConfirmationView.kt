/*
 * Base view that can display a payment confirmation.
 */
package app.wallet.promotion

import app.router.BaseView

interface PaymentConfirmationView : BaseView {
    /**
     * Display payment confirmation.
     */
    fun showPaymentConfirmation()
}
