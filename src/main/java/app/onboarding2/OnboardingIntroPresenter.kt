/*
 * Turns the intro screen's two click streams into calls on the SessionView. Action clicks call
 * onSessionStarted and cancel clicks call refresh. Neither stream produces view state, so the
 * bound state stream never emits a state.
 */
package app.onboarding2

import app.architect.Presenter
import app.factories.onboarding.SessionView
import io.reactivex.Observable

class OnboardingIntroPresenter(
    private val interactor: SessionView
) : Presenter<OnboardingIntroScreen, OnboardingIntroViewState>() {

    override fun bindIntents() {
        // ignoreElements keeps only the doOnNext side effect and drops the Unit items.
        // toObservable then gives an empty stream typed as the view state, which merge can
        // combine.
        bindViewState(
            Observable.merge(
                createBinding(OnboardingIntroActionClicksRef)
                    .doOnNext { onActionClick(interactor) }
                    .ignoreElements()
                    .toObservable<OnboardingIntroViewState>(),
                createBinding(OnboardingIntroCancelClicksRef)
                    .doOnNext { onCancelClick(interactor) }
                    .ignoreElements()
                    .toObservable<OnboardingIntroViewState>()
            )
        )
    }

    /**
     * These function objects are passed to createBinding to pick which view stream to bind, and
     * each returns the matching click stream of the view.
     */
    object OnboardingIntroActionClicksRef : (OnboardingIntroScreen) -> Observable<Unit> {
        override fun invoke(view: OnboardingIntroScreen): Observable<Unit> {
            return view.observeActionClicks()
        }
    }

    object OnboardingIntroCancelClicksRef : (OnboardingIntroScreen) -> Observable<Unit> {
        override fun invoke(view: OnboardingIntroScreen): Observable<Unit> {
            return view.observeCancelClicks()
        }
    }

    companion object {
        private fun onActionClick(interactor: SessionView) {
            interactor.onSessionStarted()
        }

        private fun onCancelClick(interactor: SessionView) {
            interactor.refresh()
        }
    }
}
