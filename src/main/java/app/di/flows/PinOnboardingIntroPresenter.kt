/*
 * Turns the intro view's two click streams into navigation calls on the NavigationHost: action
 * clicks go home and back clicks go back. Both bindings are merged and passed to bindViewState,
 * but neither emits a state, so the view never receives one from this presenter.
 */
package app.di.flows

import app.navigation3.NavigationHost
import app.architect.Presenter
import io.reactivex.Observable

class PinOnboardingIntroPresenter(private val interactor: NavigationHost) :
    Presenter<PinOnboardingIntroView, PinOnboardingIntroViewState>() {

    companion object {

        /**
         * Takes the presenter as a parameter to reach its private interactor; the Unit click value
         * is unused.
         */
        private fun handleActionClick(presenter: PinOnboardingIntroPresenter, action: Unit) {
            presenter.interactor.onNavigateHome()
        }

        private fun handleBackClick(presenter: PinOnboardingIntroPresenter, action: Unit) {
            presenter.interactor.onNavigateBack()
        }

    }

    override fun bindIntents() {
        // Clicks only trigger interactor calls; no view states are emitted
        bindViewState(
            Observable.merge(
                createBinding(ActionClicksSelector)
                    .doOnNext { handleActionClick(this, it) }
                    .ignoreElements()
                    .toObservable<PinOnboardingIntroViewState>(),
                createBinding(BackClicksSelector)
                    .doOnNext { handleBackClick(this, it) }
                    .ignoreElements()
                    .toObservable<PinOnboardingIntroViewState>()
            )
        )
    }

    /**
     * Passed to createBinding to pick the view's action click stream.
     */
    private object ActionClicksSelector : (PinOnboardingIntroView) -> Observable<Unit> {
        override fun invoke(view: PinOnboardingIntroView): Observable<Unit> {
            return view.observeActionClicks()
        }
    }

    private object BackClicksSelector : (PinOnboardingIntroView) -> Observable<Unit> {
        override fun invoke(view: PinOnboardingIntroView): Observable<Unit> {
            return view.observeBackClicks()
        }
    }

}
