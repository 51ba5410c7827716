/*
 * Maps a token endpoint response to the next session state, and serves as an RxJava map function.
 */
package app.authentication

import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import com.belleto.mobile.data.authentication.AccessTokenResponse
import factory.session.SessionState
import io.reactivex.functions.Function
import retrofit2.Response

internal class AccessTokenMapper<T, R>(private val tokenSource: SessionState) :
    Function<Response<AccessTokenResponse>, SessionState> {

    override fun apply(item: Response<AccessTokenResponse>): SessionState {
        return mapToTokenResult(item)
    }

    private fun mapToTokenResult(response: Response<AccessTokenResponse>): SessionState {
        // Only status 200 yields credentials. They are built from the body using the held
        // session's acquiredWith, and the held state must be an ActiveSession. A null body throws.
        // Any other status, such as 401, gives SignedOutSession.
        return if (response.code() == 200) {
            (response.body() ?: throw RequirementNotSatisfiedException("Required value was null"))
                .toCredentials((tokenSource as SessionState.ActiveSession).acquiredWith)
        } else {
            SessionState.SignedOutSession
        }
    }
}
