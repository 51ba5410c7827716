/*
 * Each preferences-request click from the view makes the interactor dismiss. ignoreElements drops
 * the clicks, so this stream has the view-state type but never emits a state to the view.
 */
package account.preferences

import app.accountpreferences.Dismissible
import app.architect.Presenter

internal class AccountPreferencesAccessPresenter(private val interactor: Dismissible) : Presenter<AccountPreferencesAccessView, AccountPreferencesAccessViewState>() {

    override fun bindActions() {
        val preferencesRequests = action(AccountPreferencesAccessView::observePreferencesRequestClicks)
            .doOnNext { interactor.dismiss() }
            .ignoreElements()
            .toObservable<AccountPreferencesAccessViewState>()
        subscribeViewStates(preferencesRequests)
    }
}
