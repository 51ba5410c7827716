package app.biometric4

/**
 * Device availability for biometric authentication status
 */
enum class BiometricAuthAvailability {
    /**
     * All good, ready to go!
     */
    CAN_AUTHENTICATE,

    /**
     * No fingerprint (or other biometric) sensor on the device
     */
    NO_HARDWARE,

    /**
     * Some problem with hardware at the moment
     */
    HW_UNAVAILABLE,

    /**
     * Biometrics available but device has no biometric data enrolled
     */
    NO_BIOMETRIC_DATA_ENROLLED,

    /**
     * No specific cause. Like every value except CAN_AUTHENTICATE, it does not mean authentication
     * can proceed.
     */
    UNKNOWN;
}
