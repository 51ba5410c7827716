/*
 * States published on the interactor's authStateStream: AuthResultConsumer emits success,
 * retryable and fatal states, and ReportAuthErrorConsumer emits retryable ones.
 */
package app.biometric5

import app.biometric7.LoginState
import app.device3.RootDetection
import functional.util.Either

sealed class ExternalBiometricAuthState {

  /**
   * The reason holds a root-detection result on the left or a login state on the right.
   */
  data class RetryableError(
    val reason: Either<RootDetection, LoginState>
  ) : ExternalBiometricAuthState()

  data class FatalError(
    val reason: Either<RootDetection, LoginState>
  ) : ExternalBiometricAuthState()

  object SuccessState : ExternalBiometricAuthState()

  object PendingState : ExternalBiometricAuthState()
}
