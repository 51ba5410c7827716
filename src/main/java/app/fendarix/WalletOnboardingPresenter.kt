/*
 * Turns clicks on the wallet onboarding screen into interactor calls and turns biometric
 * availability into view state. Each of the four click streams runs its side effect and then drops
 * its items. So only the interactor's availability stream emits states, and the merged stream is
 * then bound to the view. Enable-contactless maps to onSkip, add-to-Google-Pay to
 * navigateToBiometricSetup, skip to onComplete2 and back to onStart.
 */
package app.fendarix

import app.architect.Presenter
import app.auth.ui.AuthSettingsView
import io.reactivex.Observable

class WalletOnboardingPresenter(
    private val interactor: AuthSettingsView
) : Presenter<WalletOnboardingView, WalletOnboardingWelcomeViewState>() {

    /**
     * ignoreElements().toObservable changes the type of each side-effect-only click stream to the
     * state type, so it can be merged with the real state stream.
     */
    override fun bindIntents() = Observable.mergeArray(
        createBinding(WalletOnboardingView::observeEnableContactlessClicks)
            .doOnNext(::enableContactless)
            .ignoreElements()
            .toObservable<WalletOnboardingWelcomeViewState>(),
        createBinding(WalletOnboardingView::observeAddToGooglePayClicks)
            .doOnNext(::addToGooglePay)
            .ignoreElements()
            .toObservable<WalletOnboardingWelcomeViewState>(),
        createBinding(WalletOnboardingView::observeSkipClicks)
            .doOnNext(::skipOnboarding)
            .ignoreElements()
            .toObservable<WalletOnboardingWelcomeViewState>(),
        createBinding(WalletOnboardingView::observeBackClicks)
            .doOnNext(::handleBack)
            .ignoreElements()
            .toObservable<WalletOnboardingWelcomeViewState>(),
        interactor.observeBiometricAvailable().map(::WalletOnboardingWelcomeViewState)
    ).bind()

    /**
     * The Unit parameter exists only so the method matches the doOnNext function reference. Its
     * value is ignored.
     */
    private fun enableContactless(unit: Unit) = interactor.onSkip()

    private fun addToGooglePay(unit: Unit) = interactor.navigateToBiometricSetup()

    private fun skipOnboarding(unit: Unit) = interactor.onComplete2()

    private fun handleBack(unit: Unit) = interactor.onStart()
}
