/*
 * Handles login errors by wrapping the error in AuthState.Failure for loginProgressStream.c, then
 * calling showProgress on the view when one is present.
 */
package app.factories.authentication

import com.belleto.mobile.business.authentication.AuthenticationInteractorImpl

internal object LoginErrorHandler {

    fun AuthenticationInteractorImpl.onLoginError(error: Throwable) {
        loginProgressStream.c(AuthState.Failure(error))
        viewOrNull?.showProgress()
    }

    /** The handler as the login stream's error callback. */
    operator fun invoke(interactor: AuthenticationInteractorImpl): (Throwable) -> Unit = { interactor.onLoginError(it) }
}
