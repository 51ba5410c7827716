/*
 * Signing outcome: on success the challenge, message and signing method; on failure an error
 * holding a throwable or a list of messages.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.execution.SigningMethod
import functional.util.Either
import functional.util.ErrorCarrier

sealed class SigningResult {
    data class Success(
        val challenge: String,
        val message: String,
        val signingMethod: SigningMethod
    ) : SigningResult()

    data class Error(override val error: Either<Throwable, List<String>>) : SigningResult(), ErrorCarrier
}
