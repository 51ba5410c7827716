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
     * Combines the query, category and date filters into a single request.
     */
    fun searchWithFilters(query: String, categoryId: String, dateString: String): Single2<OverviewSearchResult>

    /**
     * Emits transactions plus whether older ones remain to load.
     */
    val searchResults: Observable<OverviewSearchData>
}
