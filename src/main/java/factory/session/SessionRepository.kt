/*
 * Declares session storage: nullable synchronous reads of the current tokens and state, streams of
 * the access token, login method and state, and Completables that save or delete the session.
 */
package factory.session

import b40.o_2
import b40.w_2
import com.belleto.mobile.business.authentication.login.LoginMethod
import functional.util.Optional
import io.reactivex.Completable

interface SessionRepository {

    fun getTokens(): SessionTokens?
    fun getSessionState(): SessionState?

    fun observeAccessToken(): o_2<Optional<String>>
    fun observeLoginMethod(): w_2<LoginMethod>
    fun saveSession(session: SessionState): Completable
    fun observeSessionState(): o_2<SessionState>

    fun deleteSession(): Completable
}
