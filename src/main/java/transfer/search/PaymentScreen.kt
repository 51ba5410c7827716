/*
 * Screen that opens a payment, whose input may be null, and handles back presses.
 */
package transfer.search

import com.belleto.mobile.business.transfer.payment.PaymentInput

interface PaymentScreen {
    fun openPayment(paymentInput: PaymentInput?, editable: Boolean)
    fun onBackPressed()
}
