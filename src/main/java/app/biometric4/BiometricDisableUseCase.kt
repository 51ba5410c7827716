package app.biometric4

import app.crypto.CryptoService
import app.router.StreamProvider
import io.reactivex.Completable

/**
 * Use case to disable biometric login by removing the key from the device
 */
class BiometricDisableUseCase(
    private val biometricRepository: BiometricRepository,
    private val cryptoRepository: CryptoService,
) : StreamProvider<Completable> {

    override fun invoke(): Completable {
        // The name is read when execute is called, not when the Completable is subscribed.
        val keyName = biometricRepository.getBiometricKeyBaseName()

        // If storing DISABLED fails, andThen never runs and the key stays on the device. Deletion
        // happens only on subscription.
        return biometricRepository.setBiometricAuthState(BiometricAuthState.DISABLED)
            .andThen(Completable.fromAction {
                cryptoRepository.deleteKey(keyName)
            })
    }
}
