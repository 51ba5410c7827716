/*
 * Builds the accounts list view state by merging two sources. One is the interactor's account
 * info, turned into row states. The other is a query reloaded on each full refresh from the
 * listener. Row taps and long presses call hideBalance or showBalance on the interactor and add no
 * states of their own.
 */
package app.accounts.overview

import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.observeQueryResult
import b40.s_2
import d50.c_2
import io.reactivex.Observable
import overview2.OverviewAccountsInfo
import overview2.OverviewView

class OverviewAccountsPresenter internal constructor(
    private val interactor: OverviewView,
    private val listener: ListPluginViewStateStore
) : ViewStatePresenter<OverviewAccountsView, OverviewAccountState>() {
    companion object {
        /**
         * Each account gets its hidden flag from accountHiddenBalances by account id, and the flag
         * defaults to false when the id is absent. For example, with the map {"A" to true},
         * account "B" is shown as not hidden.
         */
        private fun toAccountItems(
            info: OverviewAccountsInfo
        ): List<OverviewAccountState> {
            return info.accounts.map {
                it.toOverviewAccountState(
                    info.accountHiddenBalances[it.accountId] ?: false
                )
            }
        }

        /**
         * The Unit value from the refresh stream is ignored. Each refresh calls loadOverviewData
         * again, and observeQueryResult ties the result to the listener.
         */
        private fun loadAccounts(presenter: OverviewAccountsPresenter, any: Unit): Observable<List<OverviewAccountState>> {
            return presenter.interactor.loadOverviewData().observeQueryResult(presenter.listener)
        }
    }

    override fun initViewStates() {
        val accountInfoStream = b40.o_2.from(interactor.observeAccountsInfo())
            .w0 { info -> toAccountItems(info) }
        val queryStream = listener.fullRefreshStream().j1 { loadAccounts(this, it) }

        // ignoreElements drops every id once the interactor call has run. The stream only adds
        // completion or errors to the merge and never emits a list.
        val accountClickStream = bindIntent<String, OverviewAccountsView> { view -> view.observeAccountClicks() }
            .doOnNext { accountId -> interactor.hideBalance(accountId) }.ignoreElements().toObservable<List<OverviewAccountState>>()
        val accountLongClickStream = bindIntent<String, OverviewAccountsView> { view -> view.observeAccountLongClicks() }
            .doOnNext { accountId -> interactor.showBalance(accountId) }.ignoreElements().toObservable<List<OverviewAccountState>>()

        // All four streams are merged into one bound state source, so the click side effects last
        // only as long as that binding.
        bind(Observable.merge(accountInfoStream, queryStream, accountClickStream, accountLongClickStream))
    }
}
