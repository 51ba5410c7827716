package app.login.domain

import app.biometric7.LoginState
import app.factories.authentication.AuthState
import app.factories.authentication.AuthenticationStatusLabel
import io.reactivex.Observable
import io.reactivex.Single
import com.belleto.mobile.business.authentication.login.LoginMethod
import functional.util.Optional

/**
 * Login view is responsible to handle loginScreen,
 * savedLoginInfo stream and authenticate which then reports
 * AuthState state subscription
 */
interface LoginView {

    /**
     * Stream of saved login info, based on desired [LoginMethod]
     */
    fun getSavedLoginInfo(loginMethod: LoginMethod): Single<SavedLoginInfo>

    /** The saved login info under the name that the login methods' presenters call. */
    fun getSavedCredentials(loginMethod: LoginMethod): Single<SavedLoginInfo> = getSavedLoginInfo(loginMethod)

    /**
     * Authentication state stream.
     */
    fun observeLoginState(): Observable<LoginState>

    fun observeLoginErrors(): Observable<Optional<AuthenticationStatusLabel>>

    /**
     * Returns a plain Boolean, so the check runs synchronously on the calling thread.
     */
    fun validateCredentials(userId: String, extra: String?, loginMethod: LoginMethod): Boolean

    /** The same check, as the login methods' presenters call it. */
    fun isFormSubmittable(userId: String, extra: String?, loginMethod: LoginMethod): Boolean =
        validateCredentials(userId, extra, loginMethod)

    fun resetLoginState()

    /**
     * Delivers exactly one method or an error.
     */
    fun getLastLoginMethod(): Single<LoginMethod>

    fun clearErrors()

    /**
     * Returns Unit, so any outcome must be read from the observable streams of this view.
     */
    fun login(userIdentity: String, extraValue: String, method: LoginMethod)

    fun showLoader()

    fun observeLoginRequest(): Observable<AuthState>

}
