/*
 * Drives the wallet preferences screen by merging four streams into the one view-state stream
 * bound to the view. Only the wallet states from the WalletCardsView interactor produce states.
 * The three click streams exist only for their side effects on that interactor. Back clicks call
 * showLoading, system settings clicks call showError, and wallet row clicks pass the chosen
 * WalletId to showWalletDetails. The private objects tell createBinding which view stream to pick.
 */
package app.di.modules

import app.architect.Presenter
import app.factories.wallet.WalletCardsView
import app.factories.wallet.WalletState
import com.belleto.mobile.business.cards.token.WalletId
import io.reactivex.Observable

class WalletPreferencesPresenter(private val interactor: WalletCardsView) :
    Presenter<WalletPreferencesInteractor, WalletPreferencesViewState>() {

    override fun bindIntents() {
        // Each click stream drops its items with ignoreElements and is retyped with toObservable,
        // so merge still yields only WalletPreferencesViewState values. An error in any one of the
        // merged streams ends the merged stream.
        bindViewState(
            this,
            Observable.merge(
                createBinding(ObserveBackClicks).doOnNext(::handleBackClick).ignoreElements().toObservable<WalletPreferencesViewState>(),
                interactor.observeWalletStates().map(::mapWalletStates),
                createBinding(ObserveWalletItemClicks).doOnNext(interactor::showWalletDetails).ignoreElements().toObservable<WalletPreferencesViewState>(),
                createBinding(ObserveSystemSettingsClicks).doOnNext(::handleSystemSettingsClick).ignoreElements().toObservable<WalletPreferencesViewState>()
            )
        )
    }

    /**
     * Only walletStateItems is set, so the settings row keeps its default visibility of true. For
     * example, two wallet states become two items in the same order.
     */
    private fun mapWalletStates(walletStates: List<WalletState>) = WalletPreferencesViewState(
        walletStateItems = walletStates.map { it.toWalletStateItem() }
    )

    private fun handleBackClick(unit: Unit) {
        interactor.showLoading()
    }

    private fun handleSystemSettingsClick(unit: Unit) {
        interactor.showError()
    }

    /**
     * These objects pick a stream from the view for createBinding, rather than using lambdas.
     */
    private object ObserveWalletItemClicks : Function1<WalletPreferencesInteractor, Observable<WalletId>> {

        override fun invoke(interactor: WalletPreferencesInteractor): Observable<WalletId> {
            return interactor.observeWalletItemClicks()
        }
    }

    private object ObserveSystemSettingsClicks : Function1<WalletPreferencesInteractor, Observable<Unit>> {

        override fun invoke(interactor: WalletPreferencesInteractor): Observable<Unit> {
            return interactor.observeSystemPaymentSettingsClicks()
        }
    }

    private object ObserveBackClicks : Function1<WalletPreferencesInteractor, Observable<Unit>> {

        override fun invoke(interactor: WalletPreferencesInteractor): Observable<Unit> {
            return interactor.observeBackClicks()
        }
    }
}
