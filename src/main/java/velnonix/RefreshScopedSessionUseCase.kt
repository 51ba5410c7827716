/*
 * Hands the session state to the authentication repository's saveSession and returns the
 * SessionState that h() gives on its result.
 */
package velnonix

import app.factories.authentication.AuthenticationRepository
import app.router.ResultMapper
import factory.session.SessionState

class RefreshScopedSessionUseCase(
    private val authenticationRepository: AuthenticationRepository
) : ResultMapper<SessionState, SessionState> {

    override fun execute(input: SessionState): SessionState {
        return authenticationRepository.saveSession(input)
            .h()
    }
}
