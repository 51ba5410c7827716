/*
 * Presenter for the default pay app screen: it merges the view's set-default, cancel and back
 * click streams and turns each click into a call on the FeedbackListener interactor. Set-default
 * clicks call onCancel, while cancel and back clicks share one handler that calls onDismiss. Every
 * branch ends in ignoreElements, so the merged stream brings no view states of its own to
 * bindViewState.
 */
package app.providers.cards

import app.architect.Presenter
import app.factory.lanvorix.FeedbackListener
import io.reactivex.Observable

class DefaultPayAppPresenter(
    private val interactor: FeedbackListener
) : Presenter<DefaultPayAppView, WalletOnboardingDefaultPayAppViewState>() {

    private fun onSetDefaultPayAppClicked(value: Unit) {
        interactor.onCancel()
    }

    private fun onCancelClicked(value: Unit) {
        interactor.onDismiss()
    }

    override fun bindIntents() {
        Observable.merge(
            createBinding(DefaultPayAppView::observeSetDefaultPayApplicationClicks)
                .doOnNext(::onSetDefaultPayAppClicked)
                .ignoreElements()
                .toObservable<WalletOnboardingDefaultPayAppViewState>(),
            Observable.merge(
                createBinding(DefaultPayAppView::observeCancelClicks),
                createBinding(DefaultPayAppView::observeBackClicks)
            )
                .doOnNext(::onCancelClicked)
                .ignoreElements()
                .toObservable<WalletOnboardingDefaultPayAppViewState>()
        )
            .bindViewState(this)
    }
}
