/*
 * Action that, when run, clears the interactor's selected card from the wallet repository by
 * deleting it locally and removing its card data. Both repository calls are converted with w() and
 * passed as one list to Completable.u. The combined result is subscribed with the shared complete
 * and error callbacks.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl
import functional.util.completeCallback
import functional.util.errorCallback
import b40.Completable
import io.reactivex.functions.Action

private class WalletPaymentStartup(
    private val interactor: WalletPaymentInteractorImpl
) : Action {

    override fun run() {
        Completable.u(
            listOf(
                interactor.walletRepository.deleteCardLocally(interactor.selectedCardId).w(),
                interactor.walletRepository.removeCardData(interactor.selectedCardId).w()
            )
        ).subscribe(completeCallback(), errorCallback())
    }
}
