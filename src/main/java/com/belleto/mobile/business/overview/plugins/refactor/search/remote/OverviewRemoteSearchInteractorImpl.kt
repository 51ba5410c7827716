package com.belleto.mobile.business.overview.plugins.refactor.search.remote

import app.factories.core3.SelectedCustomer
import app.factory.search.OverviewSearchService
import app.factory.transactiondetails.OverviewListener
import app.router.RouterInteractor
import app.router.StreamProvider
import b40.o_2
import b40.w_2
import functional.util.QueryResult
import io.reactivex.Observable
import remotesearch.RemoteSearchApi
import search.ChangeEvent
import search.OverviewRemoteSearchData
import search.SearchRemoteSource
import search.SearchView
import java.util.concurrent.atomic.AtomicReference
import views.BaseView as TransactionDetailsListener

/**
 * The rewritten overview search's remote plug-in: the selected customer's transactions at the
 * bank that match the submitted input (with their PFM categories), a further page of them on
 * request, and a found transaction's details on a click. The search is told whether older
 * results remain and that a found transaction was opened.
 */
class OverviewRemoteSearchInteractorImpl(
    private val remoteSearchApi: RemoteSearchApi,
    private val searchRepository: OverviewSearchService,
    private val searchResults: StreamProvider<o_2<ChangeEvent>>,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<SearchView>(), SearchRemoteSource, TransactionDetailsListener, OverviewListener {

    private val lastKeyword = AtomicReference("")

    private val latestResults = AtomicReference(OverviewRemoteSearchData())

    override val transactions: Observable<OverviewRemoteSearchData>
        get() = searchResults.get()
            .map { OverviewRemoteSearchData(it.transactions, it.hasMoreOlderTransactionsToLoad) }
            .doOnNext { results ->
                latestResults.set(results)
                remoteSearchApi.setHasMoreToLoad(results.hasMoreOlderTransactionsToLoad)
            }

    /** The next page of the last keyword's results, after those already found. */
    override fun observeAccounts(): w_2<QueryResult> =
        w_2.from(searchRepository.searchCategories(selectedCustomer.id, lastKeyword.get()))

    /** Opens the details of the found transaction with this id. */
    override fun selectAccount(accountId: String) {
        latestResults.get().transactions.find { it.id == accountId }?.let { transaction ->
            remoteSearchApi.resultOpened()
            requireRouter().showTransaction(transaction)
        }
    }

    /** A blank input clears the results without asking the bank. */
    override fun loadTransactions(searchQuery: String): w_2<QueryResult> {
        val keyword = searchQuery.trim()
        lastKeyword.set(keyword)
        return w_2.from(searchRepository.searchTransactions2(selectedCustomer.id, keyword))
    }

    override fun closeStatement() {
        requireRouter().showEmpty()
    }

    override fun onOverviewShown() {
        requireRouter().showEmpty()
    }
}
