package biometric.authentication

import io.reactivex.Completable
import io.reactivex.Single
import java.security.Signature

/**
 * There are two login variants: one bound to an existing session id and one taking a PIN. Both
 * report their outcome as a BiometricLoginError.
 */
interface BiometricAuthenticationService {

    fun getMobileAppId(userId: String): Completable

    fun pollSimpleId(userId: String): Completable

    fun loginWithBiometricsSession(
        userId: String,
        mobileAppId: String,
        sessionId: String,
        signature: Signature
    ): Single<BiometricLoginError>

    fun loginWithBiometrics(userId: String, mobileAppId: String, pin: String, signature: Signature): Single<BiometricLoginError>

    fun getBiometricAuthPurpose(sessionId: String): Single<BiometricLoginResult>

    fun getBiometricAuthResult(sessionId: String): Single<BiometricAuthenticationProgress>

    /** The signing's finalization (loginWithBiometricsSession) under the name and parameters that its use case gives. */
    fun finalizeSigning(mobileAppId: String, sessionId: String, challenge: String, signature: Signature): Single<BiometricLoginError> =
        loginWithBiometricsSession(mobileAppId, sessionId, challenge, signature)
}
