/*
 * Reads, on each call, the public key stored under the interactor's biometricKeyBaseName from its
 * cryptoRepository, returning either the Throwable or the PublicKey.
 */
package app.biometric9

import com.belleto.mobile.business.biometric.onboarding.BiometricOnboardingInteractorImpl
import functional.util.Either
import java.security.PublicKey
import java.util.concurrent.Callable

class PublicKeyErrorCallable(
    private val biometricOnboardingInteractor: BiometricOnboardingInteractorImpl
): Callable<Either<Throwable, PublicKey>> {

    override fun call(): Either<Throwable, PublicKey> {
        return biometricOnboardingInteractor.cryptoRepository.getPublicKey(biometricOnboardingInteractor.biometricKeyBaseName)
    }
}
