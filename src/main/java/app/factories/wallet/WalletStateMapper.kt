/*
 * Pairs a fixed WalletId with each incoming flag to build a WalletState. apply only delegates to
 * toWalletState, so the mapper fits RxJava map calls.
 */
package app.factories.wallet

import com.belleto.mobile.business.cards.token.WalletId
import io.reactivex.functions.Function

class WalletStateMapper(private val walletId: WalletId) : Function<Boolean, WalletState> {

    override fun apply(isSetAsDefault: Boolean): WalletState {
        return toWalletState(isSetAsDefault)
    }

    fun toWalletState(isSetAsDefault: Boolean): WalletState {
        return WalletState(walletId, isSetAsDefault)
    }
}
