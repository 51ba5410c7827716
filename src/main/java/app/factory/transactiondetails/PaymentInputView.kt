/*
 * View contract that renders a given payment input on screen.
 */
package app.factory.transactiondetails

import com.belleto.mobile.business.transfer.payment.PaymentInput

import app.router.BaseView

interface PaymentInputView : BaseView {
    fun showPaymentInput(payment: PaymentInput)
}
