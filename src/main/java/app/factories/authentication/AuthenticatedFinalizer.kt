/*
 * Picks the LoginResult.Success items from a LoginResult stream and, for each, calls
 * finishAuthorization with the credentials' login method. The resulting SessionState goes through
 * finalizeAuthentication, and the original stream and this branch are passed together to o_2.x0.
 */
package app.factories.authentication

import b40.o_2
import b40.s_2

internal class AuthenticatedFinalizer(
    private val authenticationUseCase: AuthenticationUseCase,
    private val credentials: AuthenticationCredentials,
) {

    fun finalizeOnAuthenticated(stream: o_2<LoginResult>): s_2<LoginResult> {
        val authenticatedEvents = stream
            .X { authenticationResult ->
                authenticationResult is LoginResult.Success
            }
            .n(LoginResult.Success::class.java)

        val pollingSteps = authenticatedEvents
            .l0 {
                // The Success value itself is unused; only the credentials' loginMethod reaches
                // the repository.
                authenticationUseCase.authenticationRepository.finishAuthorization(credentials.loginMethod)
            }
            .g0(authenticationUseCase.finalizeAuthentication)
            .K<LoginResult>()

        return o_2.x0(stream, pollingSteps)
    }

}
