package app.biometric4

import app.router.StreamProvider
import io.reactivex.Observable

/**
 * Use case to check if biometric authentication is enabled for the user
 */
class BiometricEnabledUseCase(private val biometricRepository: BiometricRepository) :
    StreamProvider<Observable<Boolean>> {

    /**
     * UNKNOWN and DISABLED both map to false. Identity comparison is exact for enum constants.
     */
    override fun invoke(): Observable<Boolean> =
        biometricRepository.observeBiometricAuthState().map { it === BiometricAuthState.ENABLED }
}
