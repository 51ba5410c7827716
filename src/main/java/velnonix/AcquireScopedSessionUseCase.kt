/*
 * Turns an active session's id token into a scoped session: finishLogin exchanges the token, the
 * scoped repository saves the result, and errors go to the analytics tracker.
 */
package velnonix

import app.di.firebase.FirebaseAnalyticsTracker
import app.factories.authentication.AuthenticationRepository
import app.router.ResultMapper
import b40.b_2
import b40.w_2
import factory.session.SessionState

class AcquireScopedSessionUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val scopedSessionRepository: ScopedSessionRepository,
    private val firebaseRepository: FirebaseAnalyticsTracker
) : ResultMapper<SessionState, b_2> {

    override fun execute(input: SessionState): b_2 {
        // Throws IllegalArgumentException at call time, before any chain is built, for a
        // non-active state.
        require(input is SessionState.ActiveSession) { "Session must be active to acquire scoped session" }
        return w_2.x {
            // A null id token raises IllegalArgumentException here, inside the lambda rather than
            // at call time.
            requireNotNull(input.tokens.idToken) { "Id token cannot be missing" }
        }
            .u { idToken -> acquireScopedTokenSession(input, idToken) }
            .x { error ->
                logAcquireError(error)
                true // the error is logged and the stream completes normally
            }
    }

    private fun acquireScopedTokenSession(
        input: SessionState.ActiveSession,
        idToken: String
    ) = authenticationRepository.finishLogin(idToken, input.acquiredWith)
        .u { given ->
            scopedSessionRepository.saveSession(given)
        }

    private fun logAcquireError(error: Throwable) {
        // Wrapping keeps the original error as the cause under one fixed message.
        firebaseRepository.logError(RuntimeException("acquireVelnoNix", error))
    }
}
