/*
 * Builds the currencies screen's state by folding partial updates from several streams into one
 * OverviewCurrenciesViewState. The interactor supplies the account header and the balance list,
 * and a session query runs on subscription and on each refresh click. Back, exchange and rates
 * clicks only call interactor methods. Each partial is applied by copy in scan, and the resulting
 * states go to the view through bindViewState.
 */
package app.provider.network

import account.selection.Account
import account.selection.Balance
import app.architect.Presenter
import app.provider.network.OverviewCurrenciesViewState.CurrenciesViewItem as PartialState
import app.provider.network.OverviewCurrenciesViewState.CurrenciesViewItem.AccountHeaderItem
import app.provider.network.OverviewCurrenciesViewState.CurrenciesViewItem.BalancesItem
import app.provider.network.OverviewCurrenciesViewState.CurrenciesViewItem.EmptyItem
import app.provider.network.OverviewCurrenciesViewState.CurrenciesViewItem.ErrorItem
import app.provider.network.OverviewCurrenciesViewState.CurrenciesViewItem.LoadingItem
import functional.util.QueryResult
import io.reactivex.Observable
import app.overview.OverviewView

class CurrenciesPresenter(
    private val interactor: OverviewView
) : Presenter<CurrenciesView, OverviewCurrenciesViewState>() {
    override fun bindIntents() {
        val accountNameStream = interactor.observeHeader()
            .map { it.toAccountPartial() }

        val balancesStream = interactor.observeItems()
            .map { it.toBalancesPartial() }

        // switchMap drops a still-running query when another refresh arrives, so only the latest
        // query's result updates loading and error.
        val balancesQueryStateStream = Observable
            .merge(
                Observable.just(Unit),  // query upon subscription
                createBinding(CurrenciesView::observeBalancesRefreshClicks)
            )
            .switchMap { refreshBalances(it) }

        // These three streams emit no partials. They exist only for their interactor side effects
        // and are merged in so they stay subscribed along with the view state.
        val cancelClicksStream = createBinding(CurrenciesView::observeBackClicks)
            .doOnNext { interactor.hideLoading() }
            .ignoreElements()
            .toObservable<PartialState>()

        val exchangeStream = createBinding(CurrenciesView::observeCurrencyExchangeClicks)
            .doOnNext { interactor.refresh() }
            .ignoreElements()
            .toObservable<PartialState>()

        val ratesStream = createBinding(CurrenciesView::observeCurrencyRatesClicks)
            .doOnNext { interactor.showError() }
            .ignoreElements()
            .toObservable<PartialState>()

        val viewStateStream = Observable
            .mergeArray(
                accountNameStream,
                balancesStream,
                balancesQueryStateStream,
                cancelClicksStream,
                exchangeStream,
                ratesStream
            )
            .scan(OverviewCurrenciesViewState()) { currentViewState, partialViewState ->
                when (partialViewState) {
                    is AccountHeaderItem -> currentViewState.copy(accountName = partialViewState.accountName)
                    is LoadingItem -> currentViewState.copy(
                        loading = true,
                        balancesQueryError = null
                    )
                    is ErrorItem -> currentViewState.copy(
                        loading = false,
                        balancesQueryError = partialViewState.error
                    )
                    is BalancesItem -> currentViewState.copy(balances = partialViewState.balances)
                    is EmptyItem -> currentViewState.copy(loading = false)
                }
            }
            .skip(1)

        bindViewState(this, viewStateStream)
    }

    private fun Account.toAccountPartial(): AccountHeaderItem =
        AccountHeaderItem(accountName = displayName)

    private fun List<Balance>.toBalancesPartial(): BalancesItem =
        BalancesItem(balances = map { it.toCurrenciesBalance() })

    /**
     * Runs the session query and maps its QueryResult, always emitting LoadingItem first.
     */
    private fun refreshBalances(@Suppress("UNUSED_PARAMETER") aVoid: Unit) =
        interactor.observeSession()
            .T()
            .map { it.toBalancesQueryState() }
            .startWith(LoadingItem)

    /**
     * Success and any other non-error result both end loading with EmptyItem; only ErrorResult
     * carries an error into the state.
     */
    private fun QueryResult.toBalancesQueryState(): PartialState = when (this) {
        QueryResult.QuerySuccess -> EmptyItem
        is QueryResult.ErrorResult -> ErrorItem(error)
        else -> EmptyItem
    }
}
