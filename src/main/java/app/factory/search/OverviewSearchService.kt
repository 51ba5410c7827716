package app.factory.search

import app.di.transactions2.TransactionRepository
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single as Single2

/**
 * Single is imported as Single2 here; each search call emits one result or an error.
 */
interface OverviewSearchService : TransactionRepository {
    fun searchCategories(query: String, categoryId: String): Single2<QueryResult>

    fun searchTransactions2(keyword: String, dateString: String): Single2<QueryResult>

    /**
     * One page of the customer's transactions that match the keyword, after the given cursor (the
     * first page without one).
     */
    fun searchTransactions(customerId: String, keyword: String, afterCursor: String?): Single2<OverviewSearchResult>

    /**
     * Emits transactions plus whether older ones remain to load.
     */
    fun getSearchResults(): Observable<OverviewSearchData>
}
