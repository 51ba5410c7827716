package app.biometric4

/**
 * Biometric authentication state
 */
enum class BiometricAuthState(val value: Int) {
    /**
     * Unknown state of the biometric authentication.
     */
    UNKNOWN(-1),
    /**
     * User has enabled biometric login.
     */
    ENABLED(1),
    /**
     * User has disabled biometric login.
     */
    DISABLED(0)
}
