/*
 * Exposes the default-payment state of the Belleto wallet and, when a feature flag is on, of
 * Google Pay, as a stream that rebuilds on demand. observeWalletStates builds once on subscription
 * and again each time showWalletDetails finds the chosen wallet enabled, pushing a signal through
 * the shared relay. Each rebuild asks the repositories afresh, and switchMapSingle drops a build
 * still running when a newer signal arrives. showLoading and showError only forward to the node
 * listener and the router.
 */
package com.belleto.mobile.business.cards.wallet.preferences

import app.factories.wallet.WalletCardsView
import app.factories.wallet.WalletDefaultActions
import app.factories.wallet.WalletState
import app.factories.wallet.WalletStateMapper
import app.di.transactions.GooglePayRepository
import app.di.transactions.isDefaultPaymentApplication
import app.feature3.FeatureRepository
import app.overview.nodes.NodeView
import app.router.RouterInteractor
import app.wallet4.WalletRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.cards.token.WalletId
import functional.util.subscribeMain
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

internal class WalletPreferencesInteractorImpl(
    private val walletRepository: WalletRepository,
    private val googlePayRepository: GooglePayRepository,
    private val featureRepository: FeatureRepository,
    private val listener: NodeView
) : RouterInteractor<WalletDefaultActions>(), WalletCardsView {

    /**
     * Carries no data; each value just triggers a rebuild. A PublishRelay does not replay, so
     * signals sent while nothing observes are lost.
     */
    private val walletStateChangeStream = PublishRelay.create<Unit>()

    override fun showLoading() {
        listener.openNode(WalletDefaultActions::class)
    }

    override fun showError() {
        requireRouter().onSetAsDefaultClicked()
    }

    override fun showWalletDetails(walletId: WalletId) {
        // Only BELLETO and GOOGLE are handled. Any other id throws NotImplementedError before
        // anything is subscribed.
        val walletStatus = when (walletId) {
            WalletId.BELLETO -> walletRepository.isWalletEnabled()
            WalletId.GOOGLE -> googlePayRepository.isGooglePayAvailable()
            else -> throw NotImplementedError("Setting wallet $walletId as default is not implemented")
        }

        // A false result sends no signal, so the current state list stays as it is.
        autoDispose(walletStatus
            .subscribeMain { isWalletEnabled -> if (isWalletEnabled) walletStateChangeStream.accept(Unit) })
    }

    override fun observeWalletStates(): Observable<List<WalletState>> = walletStateChangeStream
        .startWith(Unit)
        .switchMapSingle { buildWalletStates() }

    private fun buildWalletStates(): Single<List<WalletState>> =
        if (featureRepository.isFeatureEnabled("feature_google_pay")) {
            val belletoWalletState = walletRepository.isDefaultPaymentApplication()
                .map(WalletStateMapper(WalletId.BELLETO))
            val googlePayWalletState = googlePayRepository.isDefaultPaymentApplication()
                .map(WalletStateMapper(WalletId.GOOGLE))

            // The list order is always Belleto then Google. An error from either Single fails the
            // whole build.
            Singles.zip(belletoWalletState, googlePayWalletState) { state1, state2 ->
                listOf(state1, state2)
            }
        } else {
            // Without the feature flag, the list holds only the Belleto state.
            walletRepository.isDefaultPaymentApplication()
                .map(WalletStateMapper(WalletId.BELLETO))
                .map(::listOf)
        }
}
