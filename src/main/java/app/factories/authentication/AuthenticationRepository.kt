/*
 * Declares the backend calls of the authentication flow: starting and finishing authorization,
 * saving, acquiring and logging out a SessionState, and per-method login and poll calls that yield
 * LoginResult.
 */
package app.factories.authentication

import b40.b_2
import b40.w_2
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionState

interface AuthenticationRepository {
    /**
     * AuthenticationUseCase calls this before it builds the method-specific login steps and chains
     * those steps onto it with g.
     */
    fun startAuthorization(): b_2
    fun finishAuthorization(loginMethod: LoginMethod): w_2<SessionState>
    fun saveSession(session: SessionState): w_2<SessionState>
    fun logout(session: SessionState): b_2
    fun acquireSession(session: SessionState): w_2<SessionState>

    fun loginWithMobileId2(userId: String, phoneNumber: String): w_2<LoginResult>
    /**
     * Polling takes only the userId; the phone number or personal code is passed only at login.
     */
    fun pollMobileId2(userId: String): w_2<LoginResult>

    fun loginWithSmartId2(userId: String, personalCode: String): w_2<LoginResult>
    fun pollSmartId2(userId: String): w_2<LoginResult>

    fun loginWithPinCalculator2(userId: String, password: String): w_2<LoginResult>

    fun login(userId: String, secret: String): w_2<LoginResult>

    fun pollAuthenticationStatus(userId: String): w_2<LoginResult>

    fun finishLogin(userId: String, loginMethod: LoginMethod): w_2<SessionState>
}
