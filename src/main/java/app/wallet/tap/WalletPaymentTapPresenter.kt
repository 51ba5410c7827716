/*
 * Turns interactor streams and view intents into partial states, folds them with scan into a
 * WalletPaymentTapViewState and binds the result to the view. Balance, tap devices, NFC
 * availability and tap payments feed the state. Cancel, NFC-enable and auth-retry clicks only call
 * the interactor. Tap payment states are followed only after the view reports its first render.
 */
package app.wallet.tap

import app.architect.Presenter
import app.wallet.tap.WalletPaymentTapViewState.PartialState
import app.wallet2.WalletPresenter
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState
import io.reactivex.Observable

class WalletPaymentTapPresenter(
    private val interactor: WalletPresenter
) : Presenter<WalletPaymentTapView, WalletPaymentTapViewState>() {

    /**
     * scan emits its empty seed state first, and skip(1) drops it, so the view is rendered only
     * after a real update.
     */
    override fun bindIntents() {
        val cardAssets = interactor.observeTapDevices()
            .map { PartialState.CardUpdate(it) }

        // Click streams only trigger interactor actions and emit no partial states
        bindViewState(Observable.mergeArray<PartialState>(
            interactor.observeBalance().map { PartialState.LvtLimitUpdate(it) }.toObservable(),
            intent(WalletPaymentTapView::observeCancelClicks).doOnNext { interactor.onStop() }.ignoreElements().toObservable(),
            cardAssets,
            // Tap states are observed once the first render has happened
            intent(WalletPaymentTapView::observeRender).take(1).switchMap {
                interactor.observeTapPayments()
                    .switchMap { taps -> taps.toTapStatePartials() }
            },
            interactor.observeTapEnabled().map { PartialState.NfcOffUpdate(it) },
            intent(WalletPaymentTapView::observeNfcEnableClicks).doOnNext { interactor.showTapSetup() }.ignoreElements().toObservable(),
            intent(WalletPaymentTapView::observeAuthRetryClicks).doOnNext { interactor.onStart() }.ignoreElements().toObservable()
        ).scan(WalletPaymentTapViewState(), ::viewStateReduce).skip(1))
    }

    /**
     * Each partial replaces only its own field. A TapState update also clears emitHapticFeedback,
     * so vibration is requested for exactly one rendered state.
     */
    private fun viewStateReduce(prev: WalletPaymentTapViewState, update: PartialState): WalletPaymentTapViewState {
        return when (update) {
            is PartialState.CardUpdate -> prev.copy(card = update.card)
            is PartialState.TapState -> prev.copy(state = update.state, emitHapticFeedback = false)
            is PartialState.LvtLimitUpdate -> prev.copy(lvtLimit = update.lvtLimit)
            is PartialState.NfcOffUpdate -> prev.copy(nfcOff = !update.nfcOff)
            PartialState.EmitHapticFeedback -> prev.copy(emitHapticFeedback = true)
        }
    }

    /**
     * Failure, try-again and after-auth states first emit EmitHapticFeedback. That renders the old
     * tap state with vibration on, and the new TapState that follows turns vibration off again.
     * INFORMATIVE emits no haptic step.
     */
    private fun TapState.toTapStatePartials() = when (this) {
        TapState.AUTH_FAILED_RETRYABLE,
        TapState.AUTH_FAILED_FATAL,
        TapState.AUTH_FAILED_FATAL_NO_BIO,
        TapState.TRY_AGAIN,
        TapState.AFTER_AUTH -> Observable.just(PartialState.EmitHapticFeedback, PartialState.TapState(this))
        TapState.INFORMATIVE -> Observable.just(PartialState.TapState(this))
    }
}
