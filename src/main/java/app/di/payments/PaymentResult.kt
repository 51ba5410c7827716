/*
 * Possible payment outcomes: success and needs-acceptance carry the payment id with its input,
 * while the two failure cases keep the priority, if known, plus error data.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import com.belleto.mobile.business.transfer.payment.execution.PaymentErrorDetails
import functional.util.Either
import functional.util.ErrorCarrier

sealed class PaymentResult {
    data class Success(val paymentId: String, val input: PaymentInput) : PaymentResult()
    data class NeedsAcceptance(val paymentId: String, val input: PaymentInput) : PaymentResult()
    /**
     * reportableCause defaults to null, so a failure can be built from its priority and error
     * details alone.
     */
    data class Fail(
        val priority: PaymentPriority?,
        val errors: List<PaymentErrorDetails>,
        val reportableCause: Either<Throwable, String>? = null
    ) : PaymentResult()

    data class NetworkError(val priority: PaymentPriority?, override val error: Either<Throwable, List<String>>) :
        PaymentResult(), ErrorCarrier
}
