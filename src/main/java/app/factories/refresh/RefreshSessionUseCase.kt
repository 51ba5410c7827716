/*
 * Refreshes a stored session when needed and returns the resulting SessionState. invoke wraps the
 * work in a lazy callable on the io scheduler, so nothing runs until subscription. A still-valid
 * session is returned as is. Otherwise tokens are refreshed and saved under a lock, and on failure
 * the session is invalidated and reported as signed out.
 */
package app.factories.refresh

import android.util.Log
import app.router.ResultMapper
import app.router.StreamProvider
import b40.Completable
import b40.Single2
import b40.w_2
import io.reactivex.schedulers.Schedulers
import factory.session.SessionRepository
import factory.session.SessionState

private const val TAG = "RefreshSessionUseCase"

class RefreshSessionUseCase(
        private val sessionRepository: SessionRepository,
        private val saveSession: ResultMapper<SessionState, Completable>,
        private val invalidateSession: StreamProvider<Completable>,
        private val refreshSessionTokens: ResultMapper<SessionState, SessionState>
) : ResultMapper<RefreshRequest, Single2<SessionState>> {

    override fun invoke(input: RefreshRequest): Single2<SessionState> {
        return b40.w_2.from(Single2.fromCallable { refreshSessionIfNeeded(input) }
                .subscribeOn(Schedulers.io()))
    }

    private fun refreshSessionIfNeeded(input: RefreshRequest): SessionState {
        Log.d(TAG, "Refreshing session")
        val currentState = sessionRepository.getSessionState()

        if (currentState is SessionState.ActiveSession) {
            // With respectSessionExpiration set, the expiry flag decides. Without it, the token
            // counts as fresh only if it was created after the request: a request time of 1000 and
            // a token created at 1200 return the current state.
            if (input.respectSessionExpiration && !currentState.isAccessTokenExpired ||
                    !input.respectSessionExpiration && currentState.tokens.accessToken.created > input.requestTimeAtMillis
            ) {
                Log.d(TAG, "Token was actually not expired. RefreshRequest=$input")
                // Token was actually not expired
                return currentState
            }

            Log.d(TAG, "Token supposedly is expired")
            // Locking on this instance serialises refreshes, and the state is read again because
            // another caller may have changed it while this one waited.
            synchronized(this) {
                val syncronizedState = sessionRepository.getSessionState()

                if (currentState == syncronizedState) {
                    // Still the same state, no one tried to refresh concurrently
                    if (currentState.isRefreshable) {
                        Log.d(TAG, "Trying to refresh token")
                        try {
                            // Try to get the new, fresh token
                            val refreshedState = refreshSessionTokens(syncronizedState)

                            if (refreshedState is SessionState.ActiveSession) {
                                Log.d(TAG, "Successful token refresh")
                                // If successful, replace stored state
                                saveSession(refreshedState).blockingAwait()
                                return refreshedState
                            }
                        } catch (ex: Exception) {
                            Log.d(TAG, "Token refreshing failed", ex)
                        }
                    }

                    Log.d(TAG, "Token permanently expired -- invalidating session")
                    invalidateSession.provide().blockingAwait()

                } else if (syncronizedState is SessionState.ActiveSession) {
                    Log.d(TAG, "Someone already refreshed token")
                    return syncronizedState
                }
            }
        }

        // This is reached for non-active sessions, after invalidation, and when the state changed
        // to a non-active one, in which case nothing is invalidated.
        Log.d(TAG, "Token permanently expired")
        return SessionState.SignedOutSession
    }
}
