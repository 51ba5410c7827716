/*
 * Models biometric authentication progress: started, or succeeded with session id, challenge and
 * control code.
 */
package biometric.authentication

sealed class BiometricAuthenticationProgress {
    object Started : BiometricAuthenticationProgress()
    data class Success(
        val sessionId: String,
        val challenge: String,
        val controlCode: String
    ) : BiometricAuthenticationProgress()
}
