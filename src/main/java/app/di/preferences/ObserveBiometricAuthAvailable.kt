package app.di.preferences

import app.biometric4.BiometricRepository
import app.router.StreamProvider
import io.reactivex.Observable

/**
 * Emits whether biometric auth is enabled when the device supports more than one biometric authentication method
 * or has potentially problematic biometric hardware, otherwise emits false.
 */
class ObserveBiometricAuthAvailable(
    private val biometricRepository: BiometricRepository,
    private val observeIsBiometricAuthEnabled: StreamProvider<Observable<Boolean>>
) : StreamProvider<Observable<Boolean>> {

    /**
     * Available types are read once per subscription; afterwards only the enabled flag keeps
     * updating.
     */
    override fun invoke(): Observable<Boolean> {
        return biometricRepository.getAvailableBiometricAuthTypes()
            .map(::isMoreThanOneBiometricAuthMethod)
            .flatMapObservable(::observeBiometricAuthIfNeeded)
    }

    private fun isMoreThanOneBiometricAuthMethod(availableBiometricAuthTypes: List<*>): Boolean {
        // True for two or more types, or for a single type on problematic hardware (the
        // repository's isBiometricKeyInvalidated: face or iris features beside the standard ones).
        return availableBiometricAuthTypes.size > 1 || biometricRepository.isBiometricKeyInvalidated()
    }

    private fun observeBiometricAuthIfNeeded(hasMoreThanOneBiometricAuthMethod: Boolean): Observable<Boolean> {
        return if (hasMoreThanOneBiometricAuthMethod) {
            observeIsBiometricAuthEnabled()
        } else {
            // Example: one type and no problematic hardware emits false once, then completes.
            Observable.just(false)
        }
    }
}
