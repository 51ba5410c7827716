/*
 * Turns PIN authentication credentials into a login attempt: the user ID, mobile app ID and
 * signature go to the biometric repository's loginWithBiometrics, and its result passes through
 * w_2.from.
 */
package app.factories.epsilon

import app.factories.authentication.LoginResult
import app.factories.authentication.PinAuthCredentials
import app.router.ResultMapper
import b40.w_2
import biometric.authentication.BiometricAuthenticationRepository

internal class BiometricAuthMapper(private val biometricAuthenticationRepository: BiometricAuthenticationRepository) : ResultMapper<PinAuthCredentials, w_2<LoginResult>> {
    override fun map(credentials: PinAuthCredentials): w_2<LoginResult> {
        return b40.w_2.from(biometricAuthenticationRepository.loginWithBiometrics(credentials.userId, credentials.mobileAppId, credentials.signature))
    }
}
