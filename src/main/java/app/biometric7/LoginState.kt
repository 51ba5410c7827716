/*
 * Login outcomes published and observed by login screens; Remote carries either a Throwable or a
 * list of server messages.
 */
package app.biometric7

import app.factories.authentication.LoginResult
import functional.util.Either
import functional.util.right

sealed class LoginState {
    object Completed : LoginState()

    data class Remote(
        val error: Either<Throwable, List<LoginResult.Message>>
    ) : LoginState()

    data class Lockout(val permanent: Boolean) : LoginState()

    companion object {
        /**
         * A null message becomes an empty body message, so the Remote built here holds a right
         * list with exactly one element.
         */
        fun remoteFailure(message: String?): Remote {
            return Remote(
                right(listOf(LoginResult.Message.BodyMessage(message.orEmpty())))
            )
        }

        /** remoteFailure under the name the external biometric authentication's results call it by. */
        fun fromMessage(message: String?): Remote = remoteFailure(message)
    }
}
