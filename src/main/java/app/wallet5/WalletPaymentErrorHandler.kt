/*
 * Error callback that ignores the Throwable it receives and tells the interactor's listener to
 * finish, whatever the error was.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl

private class WalletPaymentErrorHandler(
    private val interactor: WalletPaymentInteractorImpl
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        handleError(error)
    }

    private fun handleError(error: Throwable) {
        interactor.listener.finish()
    }

}
