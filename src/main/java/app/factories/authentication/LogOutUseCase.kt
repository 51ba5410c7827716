/*
 * Logs out using the current session state from sessionRepository. authenticationRepository.logout
 * is run on that state, and the invalidateSession stream is chained after starting it. Callers get
 * the combined b_2 stream by invoking the use case.
 */
package app.factories.authentication

import app.router.StreamProvider
import b40.b_2
import factory.session.SessionRepository
import factory.session.SessionState
import functional.util.safeSubscribe

class LogOutUseCase(
    private val sessionRepository: SessionRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val invalidateSession: StreamProvider<io.reactivex.Completable>
) : StreamProvider<b_2> {

    // revocation is subscribed on its own so that invalidating the session does not dispose it
    private fun SessionState.revokeSessionThenInvalidate() =
        b_2.r { authenticationRepository.logout(this).safeSubscribe() }.c(invalidateSession())

    override operator fun invoke(): b_2 =
        sessionRepository
            .observeSessionState()
            .o1(1)
            .g0 { it.revokeSessionThenInvalidate() }
}
