/*
 * Offers the biometric repository's availability stream unchanged as a stream provider; each
 * invoke call asks the repository anew.
 */
package app.di.preferences

import app.biometric4.BiometricRepository
import app.router.StreamProvider
import io.reactivex.Observable

class ObserveBiometricAuthEnabled(
    private val biometricRepository: BiometricRepository
) : StreamProvider<Observable<Boolean>> {

    override fun invoke(): Observable<Boolean> {
        return biometricRepository.observeBiometricAvailable()
    }
}
