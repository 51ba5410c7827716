/*
 * Declares the wallet payment tap screen as a state holder over WalletPaymentTapNode. Its builder
 * takes a router, a wallet id, and a tap state, given either as one value or as an Observable
 * stream.
 */
package app.di.bindings

import app.wallet.tap.WalletPaymentTapNode
import app.wallet2.WalletRouter
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState
import io.reactivex.Observable
import state.StateHolder

interface WalletPaymentScreen : StateHolder<WalletPaymentTapNode> {
    interface Builder {
        fun withRouter(router: WalletRouter): Builder
        fun withWalletId(walletId: String): Builder
        fun withTapState(tapState: TapState): Builder
        fun withTapStates(tapStates: Observable<TapState>): Builder

        fun build(): WalletPaymentScreen
    }
}
