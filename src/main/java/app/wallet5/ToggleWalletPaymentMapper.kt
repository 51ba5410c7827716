/*
 * Rx Function that reacts to a toggle value using the interactor's wallet repository and its
 * selected card. When the toggle is on, it checks whether the card is registered. When it is off,
 * it deletes the card locally. Each branch is converted into an ObservableSource of Boolean.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

private class ToggleWalletPaymentMapper(
    private val interactor: WalletPaymentInteractorImpl
) : Function<Boolean, ObservableSource<out Boolean>> {

    override fun apply(enabled: Boolean): ObservableSource<out Boolean> {
        return enabled.reactToToggle()
    }

    private fun Boolean.reactToToggle(): ObservableSource<out Boolean> {
        // The selected card id is read from the interactor on every call, not captured when the
        // mapper is built.
        return if (this) {
            interactor.walletRepository.isCardRegistered(interactor.selectedCardId).T()
        } else {
            interactor.walletRepository.deleteCardLocally(interactor.selectedCardId).K()
        }
    }
}
