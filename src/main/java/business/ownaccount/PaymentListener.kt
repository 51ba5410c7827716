package business.ownaccount

import com.belleto.mobile.business.transfer.payment.PaymentInput

/**
 * The side that opened a payment to an own account (the overview's actions): told when the
 * payment is cancelled, and given the input of a payment that was executed or waits for
 * acceptance.
 */
interface PaymentListener {
    fun onCancel()

    fun onPaymentResult(input: PaymentInput)
}
