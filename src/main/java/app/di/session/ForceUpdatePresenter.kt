/*
 * Presenter for the force update screen: each update button click calls the interactor's
 * onRefresh, and this presenter emits no view state.
 */
package app.di.session

import app.architect.Presenter
import listeners.RefreshListener

internal class ForceUpdatePresenter(
    private val interactor: RefreshListener
) : Presenter<ForceUpdateView, ForceUpdateViewState>() {

    override fun bindIntents() {
        // ignoreElements drops every click value, so the bound stream can only complete or error
        // and never yields a ForceUpdateViewState; toObservable supplies that type so
        // bindViewState accepts it.
        val updateRequests = action(ForceUpdateView::observeUpdateClicks)
            .doOnNext(::handleUpdateClick)
            .ignoreElements()
            .toObservable<ForceUpdateViewState>()
        bindViewState(updateRequests)
    }

    private fun handleUpdateClick(unit: Unit) {
        interactor.onRefresh()
    }

}
