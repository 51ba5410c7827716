/*
 * Passes the given session state to the scoped repository's saveSession and wraps the result with
 * b_2.from.
 */
package velnonix

import app.router.ResultMapper
import b40.b_2
import factory.session.SessionState

class GetScopedSessionUseCase(
    private val sessionRepository: ScopedSessionRepository
) : ResultMapper<SessionState, b_2> {

    override fun execute(input: SessionState): b_2 {
        return b40.b_2.from(sessionRepository.saveSession(input))
    }
}
