/*
 * Turns search results into an overview stream in which each transaction is paired with its
 * category. getStream joins the search service's results with the category map. toOverview wraps
 * every transaction with its looked-up category and carries over the older-pages flag.
 */
package app.overview3

import app.factory.search.OverviewSearchData
import app.factory.search.OverviewSearchService
import app.overview4.EnrichedTransaction
import app.router.StreamProvider
import app.zenrivia.CategoryId
import app.zenrivia.SplitCategoriesSource
import com.belleto.mobile.business.overview.Transaction
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import search.OverviewRemoteSearchData

public class TransactionsOverviewInteractor public constructor(overviewSearchRepository: OverviewSearchService, pfmCategoryRepository: SplitCategoriesSource) : StreamProvider<Observable<OverviewRemoteSearchData>> {
    private val overviewSearchRepository_: OverviewSearchService
    private val pfmCategoryRepository_: SplitCategoriesSource
    init {
        this.overviewSearchRepository_ = overviewSearchRepository
        this.pfmCategoryRepository_ = pfmCategoryRepository
    }
    /**
     * combineLatest emits nothing until both sources have emitted once. After that, each new
     * search result or category map rebuilds the whole overview.
     */
    public override fun getStream(): Observable<OverviewRemoteSearchData> {
        return Observables.combineLatest(this.overviewSearchRepository_.getSearchResults(), this.pfmCategoryRepository_.getCategoriesById(), { searchData: OverviewSearchData, categories: Map<Long, CategoryId> ->
            toOverview(searchData, categories)
        })
    }
    private fun toOverview(searchData: OverviewSearchData, categories: Map<Long, CategoryId>): OverviewRemoteSearchData {
        return OverviewRemoteSearchData(
            searchData.transactions.map( { transaction: Transaction ->
                val enrichedTransaction: EnrichedTransaction = EnrichedTransaction(
                    transaction,
                    transaction.categoryId?.let { categories.get(it.toLong()) },
                    null,
                )
                enrichedTransaction
            }),
            searchData.hasMoreOlderTransactionsToLoad,
        )
    }
}
