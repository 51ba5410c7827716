package search

import io.reactivex.Observable
import b40.w_2
import functional.util.QueryResult

interface SearchRemoteSource {

    /**
     * Data comes through this stream; observeAccounts and loadTransactions return QueryResult.
     */
    val transactions: Observable<OverviewRemoteSearchData>

    fun observeAccounts(): w_2<QueryResult>

    fun selectAccount(accountId: String)

    fun loadTransactions(searchQuery: String): w_2<QueryResult>

    /** The names that the remote search's presenter calls these by: the found transactions, */
    fun observeTransactions(): Observable<OverviewRemoteSearchData> = transactions

    /** the next page of them, */
    fun loadMoreResults(): w_2<QueryResult> = observeAccounts()

    /** and a found transaction's details. */
    fun selectTransaction(transactionId: String) = selectAccount(transactionId)
}
