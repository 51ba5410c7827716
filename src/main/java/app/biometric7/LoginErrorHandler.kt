/*
 * Turns any Throwable it receives into a LoginState.Remote holding that error on the left side,
 * then publishes it through the login interactor.
 */
package app.biometric7

import com.belleto.mobile.business.biometric.login.BiometricLoginInteractorImpl
import functional.util.left

class LoginErrorHandler(
    private val interactor: BiometricLoginInteractorImpl
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        handleError(error)
    }

    fun handleError(error: Throwable) {
        interactor.loginInteractor.publishState(LoginState.Remote(left(error)))
    }
}
