/*
 * Logs a user in by user id, mobile app id and Signature, yielding one LoginResult.
 */
package biometric.authentication

import app.factories.authentication.LoginResult
import io.reactivex.Single
import java.security.Signature

interface BiometricAuthenticationRepository {
    fun loginWithBiometrics(userId: String, mobileAppId: String, signature: Signature): Single<LoginResult>
}
