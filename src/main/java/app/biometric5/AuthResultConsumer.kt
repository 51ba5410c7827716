package app.biometric5

import app.biometric5.ExternalBiometricAuthState.FatalError
import app.biometric5.ExternalBiometricAuthState.RetryableError
import app.biometric5.ExternalBiometricAuthState.SuccessState
import app.biometric7.LoginState
import b40.w_2
import biometric.authentication.BiometricLoginError
import com.belleto.mobile.business.biometric.authentication.external.ExternalBiometricAuthenticationInteractorImpl
import functional.util.right
import functional.util.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Maps a login result to an auth state and publishes it on the interactor's state stream.
 */
class AuthResultConsumer(
  private val interactor: ExternalBiometricAuthenticationInteractorImpl
) : (BiometricLoginError) -> Unit {
    override fun invoke(result: BiometricLoginError) {
        handleResult(result)
    }
    fun handleResult(result: BiometricLoginError) {
        val result = when (result) {
            // Success: SuccessState is published at once, and routing follows
            // through AuthTimeoutConsumer after the 1500 ms delay.
            BiometricLoginError.Success -> {
                // Route on once the delay has passed
                interactor.addDisposableOnMain(
                  w_2.P(1500, TimeUnit.MILLISECONDS).subscribeBy(
                    onSuccess = AuthTimeoutConsumer(interactor)
                  )
                )
                SuccessState
            }
            is BiometricLoginError.Error -> RetryableError(
              LoginState.fromMessage(result.message).right()
            )
            is BiometricLoginError.PreconditionsNotSatisfied -> FatalError(
              LoginState.fromMessage(result.message).right()
            )
        }
        // Published for every branch, so for Success it comes before routing.
        interactor.authStateStream.accept(result)
    }
}
