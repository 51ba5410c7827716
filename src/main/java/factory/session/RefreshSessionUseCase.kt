/*
 * Turns a session state into a newly acquired one through the authentication repository,
 * synchronously.
 */
package factory.session

import app.factories.authentication.AuthenticationRepository
import app.router.ResultMapper

class RefreshSessionUseCase(
    private val authenticationRepository: AuthenticationRepository
): ResultMapper<SessionState, SessionState> {

    /**
     * blockingGet blocks the calling thread until acquireSession delivers, and its error surfaces
     * as an exception from map.
     */
    override fun map(input: SessionState): SessionState =
        authenticationRepository
            .acquireSession(input)
            .blockingGet()

}
