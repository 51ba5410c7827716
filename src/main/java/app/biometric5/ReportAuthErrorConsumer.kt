/*
 * Error callback that turns any Throwable into a retryable state, wrapped as the left side of
 * LoginState.Remote inside a right Either, and publishes it on the interactor's stream.
 */
package app.biometric5

import app.biometric5.ExternalBiometricAuthState.RetryableError
import app.biometric7.LoginState
import com.belleto.mobile.business.biometric.authentication.external.ExternalBiometricAuthenticationInteractorImpl
import functional.util.left
import functional.util.right

class ReportAuthErrorConsumer(
  private val interactor: ExternalBiometricAuthenticationInteractorImpl
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        reportError(e)
    }
    fun reportError(e: Throwable) {
        // No throwable leads to FatalError here; every error is published as retryable.
        interactor.authStateStream.accept(RetryableError(LoginState.Remote(e.left()).right()))
    }
}
