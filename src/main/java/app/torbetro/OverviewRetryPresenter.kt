/*
 * Gives the retry view one state holding the supplied information and forwards each retry click to
 * the interactor's load. Clicks produce no further states, so fatalError stays null.
 */
package app.torbetro

import app.architect.Presenter
import app.retry3.Loadable

class OverviewRetryPresenter(
    private val interactor: Loadable,
    private val information: OverviewRetryInformation
) : Presenter<OverviewRetryView, OverviewRetryViewState>() {

    override fun bindIntents() {
        bindViewState(
            createBinding(OverviewRetryView::observeRetryClicks)
                .doOnNext { onRetryClicked() }
                .ignoreElements()
                .toObservable<OverviewRetryViewState>()
                .startWith(OverviewRetryViewState(information = information))
        )
    }

    private fun onRetryClicked() {
        interactor.load()
    }
}
