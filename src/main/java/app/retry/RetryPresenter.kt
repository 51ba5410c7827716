/*
 * Shows fixed retry information and calls refresh on the interactor for every retry click.
 */
package app.retry

import app.architect.Presenter
import app.common.dialog.Refreshable

class RetryPresenter(
    private val interactor: Refreshable,
    private val information: RetryInformation
): Presenter<RetryView, RetryViewState>() {

    override fun bindIntents() {
        // Clicks emit no state, so the startWith state is the only one this stream emits.
        action(RetryView::observeRetryClicks)
            .doOnNext { interactor.refresh() }
            .ignoreElements()
            .toObservable<RetryViewState>()
            .startWith(
                RetryViewState(
                    information = information
                )
            )
            .bindViewState()
    }
}
