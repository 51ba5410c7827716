/*
 * Runs a category picker for one transaction. Activation starts a suggested-category search for
 * the selected customer and the transaction id, and the full category list is exposed grouped by
 * parent. A pick, a failure or a dismissal each stops router polling first. A pick then goes to
 * the listener, while a failure or dismissal is pushed as a state on the relay. The polling
 * interval is set through the router, and refresh is passed to the listener's retry.
 */
package com.belleto.mobile.business.overview.pfm.select

import app.category.CategoryActionView
import app.category.Result
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.QueryResult
import common.subscribeSafely
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import io.reactivex.Observable
import app.zenrivia.PfmCategory
import app.zenrivia.SplitCategoriesSource
import app.factories.pfm2.AccountSearchService
import app.factories.pfm2.DetailsView
import app.factories.pfm2.QueryState as PfmCategoryActionFailureResult
import app.factories.pfm2.PollingView
import app.factories.pfm2.TransactionsViewModel

class PfmSelectCategoryInteractorImpl(
    private val pfmCategoryRepository: SplitCategoriesSource,
    private val pfmSuggestedCategoriesRepository: AccountSearchService,
    private val selectedCustomer: SelectedCustomer,
    private val transactionId: String,
    private val listener: DetailsView
) : TransactionsViewModel, CategoryActionView, RouterInteractor<PollingView>() {

    /**
     * Only ErrorState and IdleState are pushed here, and as a PublishRelay it does not replay, so
     * observers see only states pushed after they subscribe.
     */
    private val resultRelay = PublishRelay.create<PfmCategoryActionFailureResult>()

    override fun observeState(): b40.o_2<PfmCategoryActionFailureResult> = b40.o_2.from(resultRelay)

    override fun onActivate() {
        autoDispose(
            pfmSuggestedCategoriesRepository
                .search(selectedCustomer.id, transactionId)
                .subscribeSafely()
        )
    }

    override fun loadAccounts(): b40.o_2<List<PfmCategory>> = b40.o_2.from(pfmSuggestedCategoriesRepository.loadAccounts())

    override fun loadGroupedTransactions(): b40.o_2<LinkedHashMap<PfmCategory, List<PfmCategory>>> {
        return b40.o_2.from(pfmCategoryRepository.observePfmCategoriesList()
            .map { groupCategoriesByParent(categories = it) })
    }

    override fun onResult(result: Result) {
        requireRouter().stopPolling()
        listener.showItem(item = result)
    }

    override fun showCategoryAction(error: QueryResult.ErrorResult) {
        requireRouter().stopPolling()
        resultRelay.accept(PfmCategoryActionFailureResult.ErrorState(error = error))
    }

    override fun dismissCategoryAction() {
        requireRouter().stopPolling()
        resultRelay.accept(PfmCategoryActionFailureResult.IdleState)
    }

    override fun setUpdateIntervalMillis(value: Long) {
        requireRouter().setPollingIntervalMillis(intervalMillis = value)
    }

    override fun refresh() {
        listener.onRetry()
    }

    companion object {

        // Maps each parent category to its child categories; parents without children are left out
        private fun groupCategoriesByParent(
            categories: List<PfmCategory>
        ): LinkedHashMap<PfmCategory, List<PfmCategory>> {
            val parents = mutableListOf<PfmCategory>()
            // Keyed by parentCategoryId; a child whose parent id matches no parent's categoryId is
            // never read back and is dropped.
            val childrenByParent = mutableMapOf<Long?, MutableList<PfmCategory>>()
            categories.forEach { category ->
                if (category.isParentCategory) {
                    parents.add(category)
                } else {
                    childrenByParent
                        .getOrPut(category.parentCategoryId) { mutableListOf() }
                        .add(category)
                }
            }
            // Capacity is sized to the parent count, the most entries the map can get; insertion
            // order keeps parents in their input order.
            return LinkedHashMap<PfmCategory, List<PfmCategory>>(parents.size).apply {
                // For example, [A(parent, id 1), x(parent 1), B(parent, id 2), y(parent 1)] gives
                // {A: [x, y]}, and B is left out.
                parents.forEach { parent ->
                    childrenByParent[parent.categoryId]
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { put(parent, it) }
                }
            }
        }

    }

}
