/*
 * Outcome of a signing requirement check: Valid says whether signing is needed and which
 * priorities apply, Invalid lists payment errors, NetworkError carries a Throwable or message
 * strings.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.PaymentPriority
import com.belleto.mobile.business.transfer.payment.execution.PaymentErrorDetails
import functional.util.Either
import functional.util.ErrorCarrier

sealed class SigningRequirementResult {

    data class Valid(
        val needsSigning: Boolean,
        val availablePaymentPriorities: List<PaymentPriority>
    ) : SigningRequirementResult()

    data class Invalid(
        val errors: List<PaymentErrorDetails>
    ) : SigningRequirementResult()

    data class NetworkError(
        override val error: Either<Throwable, List<String>>
    ) : SigningRequirementResult(), ErrorCarrier
}
