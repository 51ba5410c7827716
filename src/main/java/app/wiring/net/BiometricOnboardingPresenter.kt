/*
 * Turns view clicks into interactor calls and merges the interactor's biometric and error streams
 * into view states. The three click streams call the interactor for their side effect and then
 * emit nothing. interactor.isBiometricEnabled and interactor.biometricState become partial states.
 * ViewStateReducer folds those into a WalletOnboardingBiometricViewState, which reaches the view
 * through bindViewState.
 */
package app.wiring.net

import app.architect.Presenter
import app.wallet.onboarding.WalletBiometricOnboardingContract
import io.reactivex.Observable

class BiometricOnboardingPresenter(
    private val interactor: WalletBiometricOnboardingContract
) : Presenter<BiometricOnboardingView, WalletOnboardingBiometricViewState>() {

    override fun bindIntents() {
        // Click streams only forward to the interactor and emit no partial states
        val actionClicked = createBinding(BiometricOnboardingView::observeActionClicks)
            .Q { onActionClicked(this, it) }
            .ignoreElements()
            .toObservable<WalletOnboardingBiometricViewState.PartialState>()

        val cancelClicked = createBinding(BiometricOnboardingView::observeCancelClicks)
            .Q { onCancelClicked(this, it) }
            .ignoreElements()
            .toObservable<WalletOnboardingBiometricViewState.PartialState>()

        val backClicked = createBinding(BiometricOnboardingView::observeBackClicks)
            .Q { onBackClicked(this, it) }
            .ignoreElements()
            .toObservable<WalletOnboardingBiometricViewState.PartialState>()

        // Only the two interactor streams contribute partial states. The click streams are merged
        // in so they stay subscribed as long as the view state binding.
        val partialStates = Observable.mergeArray(
            actionClicked,
            cancelClicked,
            backClicked,
            interactor.isBiometricEnabled.map(WalletOnboardingBiometricViewState.PartialState::BiometricToggled),
            interactor.biometricState.map(WalletOnboardingBiometricViewState.PartialState::ErrorReceived)
        )

        // skip(1) drops the default seed, so the view first renders after an interactor emission.
        // For example, BiometricToggled(true) then ErrorReceived(RETRYABLE) yields (true, null)
        // and then (true, RETRYABLE).
        val viewState = partialStates
            .scan(WalletOnboardingBiometricViewState(), ViewStateReducer)
            .skip(1)

        bindViewState(viewState)
    }

    companion object {
        private fun onActionClicked(presenter: BiometricOnboardingPresenter, it: Unit) =
            presenter.interactor.close()
        private fun onCancelClicked(presenter: BiometricOnboardingPresenter, it: Unit) =
            presenter.interactor.onComplete2()
        private fun onBackClicked(presenter: BiometricOnboardingPresenter, it: Unit) =
            presenter.interactor.onStart()

        /**
         * Each partial state overwrites one field and keeps the other, so once an error is set, no
         * partial state handled here clears it.
         */
        private object ViewStateReducer : (WalletOnboardingBiometricViewState, WalletOnboardingBiometricViewState.PartialState) -> WalletOnboardingBiometricViewState {
            override fun invoke(viewState: WalletOnboardingBiometricViewState, partialState: WalletOnboardingBiometricViewState.PartialState): WalletOnboardingBiometricViewState {
                return when (partialState) {
                    is WalletOnboardingBiometricViewState.PartialState.ErrorReceived -> viewState.copy(
                        error = partialState.error
                    )
                    is WalletOnboardingBiometricViewState.PartialState.BiometricToggled -> viewState.copy(
                        isBiometricEnabled = partialState.enabled
                    )
                }
            }
        }
    }
}
