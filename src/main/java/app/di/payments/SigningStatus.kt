/*
 * Outcome of a signing step; Failed defaults to an empty Right list when no error is given.
 */
package app.di.payments

import functional.util.Either
import functional.util.ErrorCarrier
import functional.util.right

sealed class SigningStatus {
    object Success : SigningStatus()
    data class Failed(
        override val error: Either<Throwable, List<String>> = emptyList<String>().right()
    ) : SigningStatus(), ErrorCarrier
}
