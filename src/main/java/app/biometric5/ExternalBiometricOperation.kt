/*
 * Maps a mobile app id to the request Single for one operation, choosing authorize or sign on the
 * interactor's authentication repository by operationType.
 */
package app.biometric5

import io.reactivex.SingleSource
import biometric.authentication.BiometricLoginError
import com.belleto.mobile.business.biometric.authentication.external.BiometricAuthenticationMode
import com.belleto.mobile.business.biometric.authentication.external.ExternalBiometricAuthenticationInteractorImpl
import io.reactivex.functions.Function
import java.security.Signature

// Runs the authorization or signing request that matches the operation type.
class ExternalBiometricOperation<T, R>(
  private val metadata: ExternalBiometricAuthenticationMetadata,
  private val interactor: ExternalBiometricAuthenticationInteractorImpl,
  private val signature: Signature
) : Function<String, SingleSource<out BiometricLoginError>> {
  /**
   * The id is the only per-call input; session id, challenge and signature are fixed for this
   * instance.
   */
  override fun apply(mobileAppId: String): SingleSource<out BiometricLoginError> {
    // Being an expression, this when must cover every mode, so a new mode needs a branch here.
    return when (metadata.operationType) {
      BiometricAuthenticationMode.AUTHORIZATION -> interactor.authenticationRepository.authorize(
        mobileAppId,
        metadata.sessionId,
        metadata.challenge,
        signature
      )
      // Signing differs from authorization only in the repository method; the four arguments keep
      // the same order.
      BiometricAuthenticationMode.SIGNING -> interactor.authenticationRepository.sign(
        mobileAppId,
        metadata.sessionId,
        metadata.challenge,
        signature
      )
    }
  }
}
