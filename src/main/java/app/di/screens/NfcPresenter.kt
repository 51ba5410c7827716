/*
 * Drives the NFC screen from a BiometricPromptView. Each biometric-enabled value becomes an
 * NfcViewState, the action button shows the prompt, and back or cancel dismisses it.
 */
package app.di.screens

import app.architect.Presenter
import app.di.wallet.BiometricPromptView
import io.reactivex.Observable

class NfcPresenter(
    private val interactor: BiometricPromptView
) : Presenter<NfcContract, NfcViewState>() {
    override fun bindIntents() {
        val viewStateChanges = interactor.observeBiometricAuthEnabled()
            .map { enabled -> NfcViewState(nfcEnabled = enabled) }

        // Click streams run only their side effect and emit no state, so only viewStateChanges
        // reaches the view.
        val actionClicks = consumeViewEvents(NfcContract::observeActionButton)
            .doOnNext { interactor.showBiometricPrompt() }
            .ignoreElements()
            .toObservable<NfcViewState>()

        // Back and cancel share one dismiss handler, and either one triggers it.
        val dismissClicks = Observable.merge(
            consumeViewEvents(NfcContract::observeBackClicks),
            consumeViewEvents(NfcContract::observeCancelClicks)
        )
            .doOnNext { interactor.dismissBiometricPrompt() }
            .ignoreElements()
            .toObservable<NfcViewState>()

        bindViewState(
            Observable.merge(
                viewStateChanges,
                actionClicks,
                dismissClicks
            )
        )
    }
}
