/*
 * Biometric login outcome: success, an error with optional message, or unmet preconditions
 * described by two strings.
 */
package biometric.authentication

sealed class BiometricLoginError {
    object Success : BiometricLoginError()
    data class Error(
        val message: String? = null
    ) : BiometricLoginError()
    data class PreconditionsNotSatisfied(
        val description: String,
        val message: String
    ) : BiometricLoginError()
}
