/*
 * View contract that shows a payment result, flagged when another app made the payment, and can
 * close.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult

interface PaymentResultView {
    fun showResult(
        result: PaymentResult,
        paymentByOtherApp: Boolean
    )

    fun finish()
}
