/*
 * Collects the parent WalletRouter, the selected card id, a starting TapState and a TapState
 * stream through chained setters. getRouter then hands these to the injected WalletPaymentScreen
 * builder and returns the router of the component it builds. setListener and setSelectedCard must
 * be called before getRouter. The tap state and the stream keep their defaults when they are not
 * set.
 */
package app.wallet.tap

import app.architect.Router
import app.architect.RouterProvider
import app.di.bindings.WalletPaymentScreen
import app.wallet2.WalletRouter
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState
import io.reactivex.Observable

class WalletPaymentTapNodeBuilder(
    private val componentBuilder: WalletPaymentScreen.Builder
) : RouterProvider {

    private var listener: WalletRouter? = null
    private var selectedCard: String? = null
    /**
     * Used as the screen's initial state unless setTapState replaces it.
     */
    private var tapState: TapState = TapState.INFORMATIVE
    /**
     * An empty stream completes at once without emitting, so by default the screen gets no further
     * tap states from it.
     */
    private var tapStateStream: Observable<TapState> = Observable.empty()

    /**
     * Each call builds a new component from the current field values. requireNotNull throws
     * IllegalArgumentException with the given message when the listener or the card is still null.
     */
    override fun getRouter(): Router = componentBuilder
        .withRouter(requireNotNull(listener) { "Cannot display WalletPaymentTap node without parent node" })
        .withWalletId(requireNotNull(selectedCard) { "Cannot display WalletPaymentTap node without a selected card" })
        .withTapState(tapState)
        .withTapStates(tapStateStream)
        .build()
        .router

    fun setListener(listener: WalletRouter): WalletPaymentTapNodeBuilder {
        this.listener = listener
        return this
    }

    fun setSelectedCard(selectedCardForTap: String): WalletPaymentTapNodeBuilder {
        this.selectedCard = selectedCardForTap
        return this
    }

    fun setTapState(startWithState: TapState): WalletPaymentTapNodeBuilder {
        this.tapState = startWithState
        return this
    }

    fun setTapStateStream(tapStateStream: Observable<TapState>): WalletPaymentTapNodeBuilder {
        this.tapStateStream = tapStateStream
        return this
    }
}
