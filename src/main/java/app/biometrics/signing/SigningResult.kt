/*
 * Signing outcome: Success, or Failed holding a Throwable or messages, which defaults to no
 * messages.
 */
package app.biometrics.signing

import functional.util.Either
import functional.util.ErrorCarrier
import functional.util.right

sealed class SigningResult {

    object Success : SigningResult()

    data class Failed(override val error: Either<Throwable, List<String>> = emptyList<String>().right()) :
        ErrorCarrier, SigningResult()
}
