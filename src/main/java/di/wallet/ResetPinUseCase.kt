/*
 * Clears the stored PIN auth credentials, then sets the PIN state to false once clearing
 * completes.
 */
package di.wallet

import app.router.StreamProvider
import io.reactivex.Completable

class ResetPinUseCase(
    val pinRepository: PinRepository
) : StreamProvider<Completable> {

    override fun invoke(): Completable =
        pinRepository
            .clearPinAuthCredentials()
            .andThen(pinRepository.setPinState(false))
}
