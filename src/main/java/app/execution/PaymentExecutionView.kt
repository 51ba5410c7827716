package app.execution

import com.belleto.mobile.business.transfer.payment.PaymentInput

/**
 * The router of a payment to an own account: it starts the payment's execution as its child, and
 * drops that child again once the payment has a result.
 */
interface PaymentExecutionView {
    fun onStart()

    fun executePayment(paymentExecutionUuid: String, input: PaymentInput)
}
