/*
 * OkHttp Authenticator that, when OkHttp asks for credentials, refreshes the session and retries
 * the request once with the new bearer token.
 */
package app.session2

import app.factories.refresh.RefreshRequest
import app.router.ResultMapper
import factory.session.SessionState
import io.reactivex.Single
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class SessionAuthenticator(
    private val refreshSession: ResultMapper<RefreshRequest, Single<SessionState>>
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) {
            // Give up, we've already attempted to authenticate.
            return null
        }

        // Blocks the calling network thread until the refresh completes. The request carries false
        // and the time the failed request was sent.
        return when (val sessionState = refreshSession(
            RefreshRequest(
                false,
                response.sentRequestAtMillis
            )
        ).blockingGet()) {
            is SessionState.ActiveSession -> response.request
                .newBuilder().removeHeader("Authorization")
                .header(
                    "Authorization",
                    "Bearer ${sessionState.tokens.accessToken.value}"
                )
                .build()
            // Returning null makes OkHttp stop and hand the failed response back to the caller.
            SessionState.SignedOutSession -> null
        }
    }
}
