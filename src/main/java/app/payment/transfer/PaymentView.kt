/*
 * Declares a BaseView with calls to submit a PaymentInput and to confirm a payment.
 */
package app.payment.transfer

import app.router.BaseView
import com.belleto.mobile.business.transfer.payment.PaymentInput

interface PaymentView : BaseView {
    fun submitPayment(paymentInput: PaymentInput)

    fun confirmPayment()
}
