/*
 * Biometric login result: either cancelled, or success carrying the session id, challenge, control
 * code, a message and the purpose.
 */
package biometric.authentication

import com.belleto.mobile.business.biometric.authentication.BiometricAuthPurpose

sealed class BiometricLoginResult {
    object Cancelled : BiometricLoginResult()
    data class Success(
        val sessionId: String,
        val challenge: String,
        val controlCode: String,
        val message: String,
        val purpose: BiometricAuthPurpose
    ) : BiometricLoginResult()
}
