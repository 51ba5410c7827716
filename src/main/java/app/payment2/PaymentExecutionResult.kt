package app.payment2

import com.belleto.mobile.data.transfer.payment.PaymentError

/**
 * paymentId is non-null here, unlike resultPaymentId in PaymentExecutionData.
 */
interface PaymentExecutionResult {
    val uuid: String
    val paymentId: String
    val errors: List<PaymentError>
}
