package app.biometric4

import app.device3.BiometricType
import app.router.StreamProvider
import io.reactivex.Single

/**
 * Use case to check if any biometric authentication type is available
 */
class BiometricTypesUseCase(private val biometricRepository: BiometricRepository) : StreamProvider<Single<Boolean>> {

    /**
     * True when at least one biometric type is reported. An empty list gives false.
     */
    override fun invoke(): Single<Boolean> =
        biometricRepository.getAvailableBiometricAuthTypes().map(List<BiometricType>::isNotEmpty)
}
