/*
 * Callback that ignores the Unit it receives and asks the wallet payment interactor to open the
 * wallet.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl

private class ClosePaymentAction(
    private val interactor: WalletPaymentInteractorImpl
) : (Unit) -> Unit {


    override fun invoke(result: Unit) {
        closePayment(result)
    }

    private fun closePayment(result: Unit) {
        interactor.openWallet()
    }
}
