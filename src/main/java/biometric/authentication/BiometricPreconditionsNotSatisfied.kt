/*
 * A Throwable carrying a description besides its message; equality compares both.
 */
package biometric.authentication

data class BiometricPreconditionsNotSatisfied(
    val description: String,
    override val message: String
) : Throwable()
