/*
 * Each invocation returns the repository's biometric-enabled stream unchanged, so it can be
 * injected wherever a Boolean stream provider is expected.
 */
package app.biometric12

import app.biometric4.BiometricRepository
import app.router.StreamProvider
import io.reactivex.Observable

class BiometricAuthEnabledProvider (
    private val biometricRepository : BiometricRepository
) : StreamProvider<Observable<Boolean>> {

    override fun invoke(): Observable<Boolean> =
        biometricRepository.observeBiometricEnabled()
}
