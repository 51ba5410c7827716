/*
 * Signing outcome: success carries the payment token, message, signing method and challenge, while
 * failure carries either a Throwable or a list of message strings.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.execution.SigningMethod
import functional.util.Either
import functional.util.ErrorCarrier

sealed class SigningResult2 {

    data class SigningSuccess(
        val paymentToken: String,
        val message: String,
        val signingMethod: SigningMethod,
        val challenge: String
    ) : SigningResult2()

    data class SigningFailure(
        override val error: Either<Throwable, List<String>>
    ) : SigningResult2(), ErrorCarrier
}
