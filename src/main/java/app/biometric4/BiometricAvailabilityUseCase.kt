package app.biometric4

import app.router.StreamProvider

/**
 * Use case to check if biometric authentication is available
 */
class BiometricAvailabilityUseCase(private val biometricRepository: BiometricRepository) : StreamProvider<Boolean> {

    /**
     * Returns a plain value, not a stream, read at the moment of the call.
     */
    override fun invoke(): Boolean = biometricRepository.isBiometricAvailable()
}
