package app.payment2

import com.belleto.mobile.data.transfer.payment.PaymentError

/**
 * The answer to executePayment and executeSignedPayment. paymentId is set on success, errors on
 * failure; __typename alone tells a payment needing a second signature apart from a completed one.
 */
interface PaymentExecutionResult {
    val typename: String
    val paymentId: String?
    val errors: List<PaymentError>?

    val needsAcceptance: Boolean
        get() = typename == "PaymentExecutionSuccessNeedsSecondSignature"
}
