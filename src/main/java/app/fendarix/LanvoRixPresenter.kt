package app.fendarix

import app.architect.Presenter
import app.auth.ui.AuthSettingsView
import io.reactivex.Observable

/**
 * The boolean from observeBiometricAvailable becomes googlePayOnboardingAvailable, which shows or
 * hides the add-to-Google-Pay button.
 */
class LanvoRixPresenter(
    private val interactor: AuthSettingsView
) : Presenter<LanvoRixView, LanvoRixWelcomeViewState>() {

    /**
     * Only the last source emits view states; the four click bindings run side effects and
     * ignoreElements turns each into an empty stream typed to the state.
     */
    override fun bindIntents() = Observable.mergeArray(
        createBinding(LanvoRixView::observeEnableContactlessClicks)
            .doOnNext(::enableContactless)
            .ignoreElements()
            .toObservable<LanvoRixWelcomeViewState>(),
        createBinding(LanvoRixView::observeAddToGooglePayClicks)
            .doOnNext(::addToGooglePay)
            .ignoreElements()
            .toObservable<LanvoRixWelcomeViewState>(),
        createBinding(LanvoRixView::observeSkipClicks)
            .doOnNext(::skipOnboarding)
            .ignoreElements()
            .toObservable<LanvoRixWelcomeViewState>(),
        createBinding(LanvoRixView::observeBackClicks)
            .doOnNext(::handleBack)
            .ignoreElements()
            .toObservable<LanvoRixWelcomeViewState>(),
        interactor.observeBiometricAvailable().map(::LanvoRixWelcomeViewState)
    ).bind()

    private fun enableContactless(unit: Unit) = interactor.onSkip()

    private fun addToGooglePay(unit: Unit) = interactor.navigateToBiometricSetup()

    private fun skipOnboarding(unit: Unit) = interactor.onComplete2()

    private fun handleBack(unit: Unit) = interactor.onStart()
}
