/*
 * Connects the onboarding error view to a notification listener. Cancel clicks call onDismiss and
 * retry clicks call onSuccess. The only view state emitted is the initial one carrying the error
 * information.
 */
package app.wiring.cache

import app.architect.Presenter
import app.notifications.NotificationListener
import io.reactivex.Observable

/**
 * Onboarding error view presenter
 */
class OnboardingErrorPresenter(
        private val interactor: NotificationListener,
        private val information: OnboardingErrorInformation)
    : Presenter<OnboardingErrorView, OnboardingErrorViewState>() {

    private fun onCancelClicked(unit: Unit) {
        interactor.onDismiss()
    }

    private fun onRetryClicked(unit: Unit) {
        interactor.onSuccess()
    }

    override fun bindIntents() {
        // Clicks only trigger side effects; they emit no view states themselves
        val cancelClicks = createBinding(OnboardingErrorView::observeCancelClicks)
                .doOnNext(::onCancelClicked)
                .ignoreElements()
                .toObservable<OnboardingErrorViewState>()

        val retryClicks = createBinding(OnboardingErrorView::observeRetryClicks)
                .doOnNext(::onRetryClicked)
                .ignoreElements()
                .toObservable<OnboardingErrorViewState>()

        // The click streams are merged in only to keep them subscribed. startWith puts the
        // information state ahead of any click, so the error is rendered before input is handled.
        val obs = Observable.merge(cancelClicks, retryClicks)
                .startWith(OnboardingErrorViewState(information = information))

        bindViewState(this, obs)
    }
}
