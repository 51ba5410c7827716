/*
 * Callable run by Single.fromCallable when a successful suggestion query completes. It replaces
 * the repository's relay contents with the response's category ids and returns Success. Each
 * subscription runs it again.
 */
package app.pfm

import com.belleto.mobile.data.overview.pfm.select.PfmSuggestedCategoriesResponse
import functional.util.QueryResult
import network.GraphQlResult
import java.util.concurrent.Callable

class SuggestedCategoriesStoreTask(
    private val result: GraphQlResult.Success<PfmSuggestedCategoriesResponse>,
    private val repository: PfmSuggestedCategoriesRepository
) : Callable<QueryResult.Success> {

    override fun call(): QueryResult.Success {
        val item = result.data

        // This replaces the whole list rather than appending to it. An empty response clears the
        // earlier suggestions, and subscribers to loadAccounts then receive an empty list.
        repository
            .getSuggestedCategoriesStream()
            .accept(item.suggestedCategories.map { it.categoryId })

        return QueryResult.Success
    }
}
