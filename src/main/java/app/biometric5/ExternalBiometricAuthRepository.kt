/*
 * Contract for starting or cancelling an external authentication and for observing its metadata
 * and resulting states.
 */
package app.biometric5

import b40.o_2

interface ExternalBiometricAuthRepository {

  fun observeMetadata(): o_2<ExternalBiometricAuthenticationMetadata>

  fun startAuthentication()

  fun cancelAuthentication()

  fun observeResults(): o_2<ExternalBiometricAuthState>
}
