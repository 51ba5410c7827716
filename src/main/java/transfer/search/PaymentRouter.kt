/*
 * Opens a payment from the given input, as editable or not.
 */
package transfer.search

import com.belleto.mobile.business.transfer.payment.PaymentInput

interface PaymentRouter {
    fun openPayment(paymentInput: PaymentInput, editable: Boolean)
}
