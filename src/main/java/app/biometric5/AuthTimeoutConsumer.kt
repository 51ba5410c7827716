/*
 * Invoked after the delay in AuthResultConsumer; the emitted Long is not used, it only starts
 * routing through RouteWhenActiveConsumer.
 */
package app.biometric5

import com.belleto.mobile.business.biometric.authentication.external.ExternalBiometricAuthenticationInteractorImpl

class AuthTimeoutConsumer(
  private val interactor: ExternalBiometricAuthenticationInteractorImpl
) : (Long) -> Unit {
  override fun invoke(timeout: Long) {
    onTimeout(timeout)
  }
  fun onTimeout(timeout: Long) {
    interactor.routeWhenActive(RouteWhenActiveConsumer(interactor))
  }
}
