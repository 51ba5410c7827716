/*
 * Turns onboarding cancel and done clicks into setup-listener calls and a loading state.
 */
package onboarding2

import app.architect.Presenter
import app.onboarding3.WalletSetupListener
import io.reactivex.Observable

internal class OnboardingFinishPresenter(
    private val interactor: WalletSetupListener
) : Presenter<OnboardingView, OnboardingViewState>() {

    private fun onCancelClicked(nothing: Unit) {
        interactor.showLoading()
    }

    private fun onDoneClicked(nothing: Unit) {
        interactor.hideLoading()
    }

    private fun toLoadingState(nothing: Unit): OnboardingViewState {
        return OnboardingViewState(loading = true)
    }

    /**
     * Cancel clicks only reach the listener and, after ignoreElements, never produce a state. Only
     * the first done click is handled: it calls the listener and then emits
     * OnboardingViewState(loading = true). take(1) drops later done clicks, while the cancel
     * branch keeps running.
     */
    override fun bindActions() {
        bindViewState(
            Observable.merge(
                createBinding(OnboardingView::observeCancelClicks)
                    .doOnNext(::onCancelClicked)
                    .ignoreElements()
                    .toObservable<OnboardingViewState>(),
                createBinding(OnboardingView::observeDoneClicks)
                    .take(1)
                    .doOnNext(::onDoneClicked)
                    .map(::toLoadingState)
            )
        )
    }
}
