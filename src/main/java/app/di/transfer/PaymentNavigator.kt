/*
 * Navigation a payment view offers: open a payment from input or from a URL, go back, or close.
 */
package app.di.transfer

import app.router.BaseView
import com.belleto.mobile.business.transfer.payment.PaymentInput

interface PaymentNavigator : BaseView {
    fun openPayment(paymentInput: PaymentInput)
    fun navigateBack()
    fun close()
    fun openPaymentUrl(url: String)
}
