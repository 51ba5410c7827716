/*
 * Fetches suggested category ids for a transaction and keeps the latest list in a relay. It also
 * exposes them as resolved category objects. Calling search refreshes the relay through
 * SuggestedCategoriesStoreTask. loadAccounts re-maps the relay's list against the current category
 * map.
 */
package app.pfm

import app.factories.pfm2.AccountSearchService
import app.zenrivia.CategoryId
import app.zenrivia.SplitCategoriesSource
import io.reactivex.Observable
import io.reactivex.Single
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import app.pubsub.BehaviorRelay
import network.GraphQlResult
import network.retryNetworkSingle

class PfmSuggestedCategoriesRepository(
    private val pfmSuggestedCategoriesService: PfmSuggestedCategoriesService,
    private val pfmCategoriesRepository: SplitCategoriesSource
) : AccountSearchService {

    /**
     * Starts as an empty list, and new subscribers get the latest list at once.
     */
    private val suggestedCategoriesStream = BehaviorRelay.createDefault<List<Long>>(emptyList())

    fun getSuggestedCategoriesStream() = suggestedCategoriesStream

    override fun search(
        customerId: String,
        transactionId: String
    ): b40.w_2<QueryResult> {
        // The request is retried by retryNetworkSingle before the result is branched on.
        return b40.w_2.from(pfmSuggestedCategoriesService.suggestedCategoriesQuery(customerId, transactionId)
            .retryNetworkSingle()
            .flatMap { result ->
                when (result) {
                    is GraphQlResult.Success -> {
                        // On success the ids go into the relay when the Single runs, and the query
                        // result itself carries no data.
                        Single.fromCallable(
                            SuggestedCategoriesStoreTask(result, this)
                        )
                    }
                    is GraphQlResult.Errors -> {
                        // Server errors go on the right side as their messages, while transport
                        // failures go on the left side as the cause.
                        Single.just(
                            QueryResult.Error(
                                result
                                    .errors
                                    .map {
                                        it.message
                                    }.right()
                            )
                        )
                    }
                    is GraphQlResult.Failure -> {
                        Single.just(
                            QueryResult.Error(
                                result
                                    .cause
                                    .left()
                            )
                        )
                    }
                    else -> {
                        // Throws IllegalStateException, so an unmatched result type fails the
                        // Single.
                        error("Network response is not an error")
                    }
                }
            })
    }

    override fun loadAccounts(): b40.o_2<List<CategoryId>> {
        return b40.o_2.from(pfmCategoriesRepository
            .getCategoriesById()
            .switchMap {
                mapSuggestedCategories(it)
            })
    }

    fun mapSuggestedCategories(categoriesMap: Map<Long, CategoryId>): Observable<List<CategoryId>> {
        return getSuggestedCategoriesStream()
            .map { suggestedCategories ->
                collectCategories(categoriesMap, suggestedCategories)
            }
    }

    /**
     * Keeps suggestion order and duplicates, and skips ids missing from the map. For suggestions
     * [3, 7, 3] and a map holding only 3→A, the result is [A, A].
     */
    private fun collectCategories(
        categoriesMap: Map<Long, CategoryId>,
        suggestedCategories: List<Long>
    ): List<CategoryId> {
        return mutableListOf<CategoryId>().apply {
            suggestedCategories.forEach { categoryId ->
                categoriesMap[categoryId]?.let {
                    add(it)
                }
            }
        }
    }
}
