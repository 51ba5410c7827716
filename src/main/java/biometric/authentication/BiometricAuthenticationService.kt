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

    /** The authentication's finalization (loginWithBiometrics) under the name the external biometric operation gives it. */
    fun authorize(mobileAppId: String, sessionId: String, challenge: String, signature: Signature): b40.w_2<BiometricLoginError> =
        b40.w_2.from(loginWithBiometrics(mobileAppId, sessionId, challenge, signature))

    /** The signing's finalization under the name the external biometric operation gives it. */
    fun sign(mobileAppId: String, sessionId: String, challenge: String, signature: Signature): b40.w_2<BiometricLoginError> =
        b40.w_2.from(loginWithBiometricsSession(mobileAppId, sessionId, challenge, signature))

    /** The customer's pending internet bank operation (getBiometricAuthPurpose), as the external biometric auth checker asks it. */
    fun getPendingIbankAuthChallenge(customerId: String): Single<BiometricLoginResult> = getBiometricAuthPurpose(customerId)
}
