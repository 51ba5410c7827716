package app.settings2

import app.architect.Presenter
import app.factory.onboarding.OnboardingLoadingInteractor

class OnboardingLoadingPresenter(
    private val interactor: OnboardingLoadingInteractor
) : Presenter<OnboardingLoadingView, OnboardingLoadingViewState>() {

    /**
     * Back presses and cancel button taps both arrive here, since the view merges them into
     * observeCancelClicks.
     */
    override fun bindIntents() {
        // Cancel clicks only trigger a side effect, they produce no view state
        bindViewState(
            createBinding(OnboardingLoadingView::observeCancelClicks)
                .doOnNext { interactor.onLoadingFinished() }
                .ignoreElements().toObservable<OnboardingLoadingViewState>()
        )
    }
}
