/*
 * Builds one b_2 for a SessionState by combining two injected use cases with a block that stores
 * the session in the shared SessionStateStore, but only when it is an ActiveSession.
 */
package app.factories.authentication

import app.router.UseCase
import b40.b_2
import factory.session.SessionState
import factory.session.SessionStateStore

class AcquireSessionUseCase(
    private val fullSessionAcquisitionStream: SessionStateStore,
    private val saveSession: UseCase<SessionState, b_2>,
    private val acquireScopedSession: UseCase<SessionState, b_2>,
) : UseCase<SessionState, b_2>
{
    /**
     * Both use cases are called while the chain is built, scoped acquisition first by Kotlin's
     * argument order; the store update is only handed to b_2.r as a lambda, not run here.
     */
    override fun invoke(input: SessionState): b_2 =
        acquireScopedSession(input)
            .c(saveSession(input))
            .c(b_2.r { markSessionAcquired(input) })

    private fun markSessionAcquired(input: SessionState) {
        if (input is SessionState.ActiveSession) {
            fullSessionAcquisitionStream.setState(input)
        }
    }
}
