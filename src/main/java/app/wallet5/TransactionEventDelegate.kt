/*
 * Function object that forwards each transaction event to the interactor's
 * delegateTransactionEvent through Kotlin interface delegation, bound at construction.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl

internal class TransactionEventDelegate(
    interactor: WalletPaymentInteractorImpl
) : (WalletPaymentTransactionEvent) -> Unit by
    interactor::delegateTransactionEvent
