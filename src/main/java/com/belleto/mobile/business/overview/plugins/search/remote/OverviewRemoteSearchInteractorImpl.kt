/*
 * Runs transaction searches against the remote service for the selected customer and publishes the
 * results through searchResults. search fetches the first page and replaces the results.
 * clearHistory fetches the page after the stored cursor and appends it. Both store the keyword and
 * cursor in lastSearchInfoStream whenever more results remain, so clearHistory works only after a
 * search has paged. addRecentSearch opens a found transaction using the current results.
 */
package com.belleto.mobile.business.overview.plugins.search.remote

import app.router.RouterInteractor
import app.factories.core3.SelectedCustomer
import app.factory.transactiondetails.OverviewListener
import app.overview.pluginlist.ListPluginAction
import app.pubsub.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import search.OverviewSearchInteractor
import app.factory.search.OverviewSearchResult
import app.factory.search.OverviewSearchService
import app.overview.search.LastSearchInfo
import app.overview.search.OpenFoundTransactionAction
import app.overview.search.OverviewRemoteSearchData
import app.overview.search.OverviewRemoteSearchRouter
import app.overview.search.TransactionSearchKey
import functional.util.safeSubscribe

class OverviewRemoteSearchInteractorImpl(
    private val overviewSearchRepository: OverviewSearchService,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<OverviewRemoteSearchRouter>(), OverviewSearchInteractor, OverviewListener {

    /**
     * This one instance serves as the initial value and as the reset value for blank input.
     */
    private val emptySearchData = OverviewRemoteSearchData()
    private val searchResults = BehaviorRelay.createDefault(emptySearchData)

    /**
     * Created without a default, unlike searchResults.
     */
    private val lastSearchInfoStream: BehaviorRelay<LastSearchInfo> = BehaviorRelay.create()

    override fun addRecentSearch(action: ListPluginAction) {
        if (action is TransactionSearchKey) {
            val transactionID = action.transactionId

            // Takes the current results once and hands them to OpenFoundTransactionAction along
            // with the chosen ID. The subscription is disposed when the interactor deactivates.
            searchResults
                .firstElement()
                .safeSubscribe(OpenFoundTransactionAction(this, transactionID))
                .untilInteractorDeactivated()
        }
    }

    override fun observeState(): Observable<*> {
        return searchResults
    }

    override fun clearHistory(): Completable {
        return lastSearchInfoStream
            .firstElement()
            .flatMapCompletable { lastInfo ->
                return@flatMapCompletable if (lastInfo.lastSearchCursor.isNotEmpty()) {
                    overviewSearchRepository
                        .searchTransactions(
                            customerId = selectedCustomer.id,
                            keyword = lastInfo.keyword,
                            afterCursor = lastInfo.lastSearchCursor
                        )
                        .onErrorReturn {
                            // Errors become a default OverviewSearchResult, so the Completable
                            // does not fail on a network error.
                            OverviewSearchResult()
                        }
                        .doOnSuccess { newResult ->
                            val keyword = lastInfo.keyword

                            if (newResult.hasMoreToLoad) {
                                lastSearchInfoStream
                                    .accept(
                                        LastSearchInfo(
                                            keyword = keyword,
                                            lastSearchCursor = checkNotNull(newResult.lastCursor)
                                        )
                                    )
                            } else {
                                // With nothing more to load, the info is reset to
                                // LastSearchInfo(), which the next call checks for an empty
                                // cursor.
                                lastSearchInfoStream
                                    .accept(LastSearchInfo())
                            }

                            // The new page is appended after the current items. For example, 20
                            // current items plus a last page of 10 publish 30 items with
                            // hasMoreOlderTransactionsToLoad false.
                            val oldItems = searchResults.value?.transactions ?: emptyList()
                            val newItems = newResult.transactions
                            searchResults
                                .accept(
                                    OverviewRemoteSearchData(
                                        transactions = oldItems + newItems,
                                        hasMoreOlderTransactionsToLoad = newResult.hasMoreToLoad
                                    )
                                )
                        }
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
            }
    }

    override fun search(input: String): Completable {
        // The keyword is trimmed before the blank check and the request, so " abc " searches for
        // "abc".
        return input.trim().let { refined ->
            if (refined.isBlank()) {
                // Blank input clears the results when subscribed and sends no request.
                // lastSearchInfoStream is left unchanged.
                Completable.fromAction { searchResults.accept(emptySearchData) }
            } else {
                // afterCursor is null, so this fetches the first page, and its transactions
                // replace the earlier results instead of being appended.
                overviewSearchRepository
                    .searchTransactions(
                        customerId = selectedCustomer.id,
                        keyword = refined,
                        afterCursor = null
                    )
                    .onErrorReturn {
                        // Errors are mapped to a default result here as well, so a failed search
                        // publishes that result rather than an error.
                        OverviewSearchResult()
                    }
                    .doOnSuccess { result ->
                        if (result.hasMoreToLoad) {
                            lastSearchInfoStream
                                .accept(
                                    LastSearchInfo(
                                        keyword = refined,
                                        lastSearchCursor = checkNotNull(result.lastCursor)
                                    )
                                )
                        } else {
                            lastSearchInfoStream
                                .accept(LastSearchInfo())
                        }

                        searchResults
                            .accept(
                                OverviewRemoteSearchData(
                                    transactions = result.transactions,
                                    hasMoreOlderTransactionsToLoad = result.hasMoreToLoad
                                )
                            )
                    }
                    .ignoreElement()
            }
        }
    }

    /**
     * Each time the overview is shown, the router is asked to show a search error.
     */
    override fun onOverviewShown() {
        requireRouter()
            .showSearchError()
    }
}
