/*
 * Produces the item list for remote transaction search by merging four streams. Search input
 * starts a query through observeQueryResult, switching away from any earlier query, and the
 * interactor's transaction data is mapped into transaction items plus an optional trailing loading
 * item. Load-more clicks and transaction clicks act only through side effects on the interactor
 * and listener. The merged values are handed to bindItems.
 */
package app.overview.transactions

import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.errorResultMessage
import app.listplugin.observeQueryResult
import app.overview.transactions.RemoteSearchViewState.OverviewRemoteSearchLoadingViewState as LoadingViewState
import app.overview4.EnrichedTransaction
import app.plugin.PluginActions
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.errorDetails
import io.reactivex.Observable
import search.OverviewRemoteSearchData
import search.SearchRemoteSource

/**
 * An Overview list plugin view state presenter for remote transaction search data.
 */
class RemoteSearchPresenter(
    private val interactor: SearchRemoteSource,
    private val pluginActions: PluginActions,
    private val listener: ListPluginViewStateStore
) : ViewStatePresenter<Any, RemoteSearchViewState>() {

    companion object {

        /**
         * Maps each transaction in order to a transaction item in one mutable list, then appends a
         * loading item when older results remain; for example three transactions with more to load
         * give four items.
         */
        private fun OverviewRemoteSearchData.toSearchItems(): List<Any> = transactions.fold(
            mutableListOf<Any>(),
            ::toTransactionViewState
        ).apply {
            if (hasMoreOlderTransactionsToLoad) {
                add(LoadingViewState())
            }
        }

        private fun toTransactionViewState(
            accumulator: MutableList<Any>,
            transaction: EnrichedTransaction
        ) = accumulator.apply {
            add(TransactionMapper.mapToTransactionViewState(transaction))
        }

        private fun searchTransactions(presenter: RemoteSearchPresenter, input: String) = presenter
            .interactor
            .loadTransactions(input)
            .observeQueryResult<Any>(presenter.listener, false)

        /**
         * Errors become ErrorResult values so a failed page load does not end the click stream;
         * the listener is told only about errors.
         */
        private fun loadMoreTransactions(
            presenter: RemoteSearchPresenter,
            it: Unit
        ) = presenter.interactor
            .loadMoreResults()
            .onErrorReturn { it.toErrorQueryResult() }
            .doOnSuccess { presenter.notifyListenerOfResult(it) }

        private fun Throwable.toErrorQueryResult(): QueryResult = ErrorResult(errorDetails(this))

        private fun RemoteSearchPresenter.notifyListenerOfResult(result: QueryResult) {
            when (result) {
                is ErrorResult -> listener.emitMessage(result.errorResultMessage())
                else -> Unit
            }
        }

    }

    override fun initViewStates() {
        val submitSearchViewState = interactor
            .observeTransactions()
            .map { it.toSearchItems() }

        val transactionsViewState = pluginActions.searchInput
            .switchMap { searchTransactions(this, it) }

        // switchMapSingle drops an unfinished load if another click arrives; ignoreElements keeps
        // this stream from adding items while it still runs inside the merge.
        val loadMoreTransactionsViewState = pluginActions.loadMoreClicks
            .switchMapSingle { loadMoreTransactions(this, it) }
            .ignoreElements()
            .toObservable<Any>()

        // Forwards the clicked transaction id to the interactor without emitting items.
        val onSelectTransactionViewState = viewAction(RemoteSearchItem::observeTransactionClicks)
            .doOnNext(interactor::selectTransaction)
            .ignoreElements()
            .toObservable<Any>()

        val combinedViewStates = Observable.merge(
            submitSearchViewState,
            transactionsViewState,
            loadMoreTransactionsViewState,
            onSelectTransactionViewState
        )

        bindItems(combinedViewStates)
    }

}
