/*
 * Declares loading, error and wallet-details displays plus an Observable that emits lists of
 * WalletState.
 */
package app.factories.wallet

import io.reactivex.Observable
import com.belleto.mobile.business.cards.token.WalletId

interface WalletCardsView {
    fun showLoading()
    fun showError()
    fun showWalletDetails(walletId: WalletId)

    fun observeWalletStates() : Observable<List<WalletState>>
}
