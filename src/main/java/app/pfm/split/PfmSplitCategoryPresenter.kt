/*
 * Builds the split category screen's view state from the interactor's selected transaction and
 * split category streams, and forwards view clicks to the interactor. Category info becomes a list
 * of header, category and unallocated amount items, which DiffOperators turns into a list plus a
 * diff result. All streams are merged and folded by scan into one state, where each partial
 * replaces only its own field. Click streams act only through side effects and add no state.
 */
package app.pfm.split

import app.architect.Presenter
import app.factory.pfm.PfmSplitCategoriesView
import app.factory.pfm.PfmSplitCategoryInfo
import app.loader.ListItem
import app.loading.Diff
import app.loading.DiffOperators
import app.overview4.EnrichedTransaction
import io.reactivex.Observable
import java.util.ArrayList
import kotlin.Pair

internal class PfmSplitCategoryPresenter(
    private val interactor: PfmSplitCategoriesView
) : Presenter<PfmSplitCategoryView, PfmSplitCategoryViewState>() {

    override fun bindIntents() {
        val transactionInfoStream = interactor.selectedCategory
            .map(this::toTransactionInfo)

        val splitCategoryInfoStream = interactor.splitCategoriesState
            .map(this::toListItems)

        // Each new list is diffed against the previous one. itemsEqual decides which rows count as
        // the same item, so category rows are tracked by resource id.
        val splitCategoryStream = DiffOperators.calculateDiffs(
            splitCategoryInfoStream,
            itemsEqual = PfmSplitCategoryDiffCallbacks.itemsEqual
        ).map(this::toUnallocatedAmountState)

        // Each click stream runs its interactor call in doOnNext and then, via ignoreElements,
        // emits nothing, so it never changes the view state.
        val addCategoryClickStream = createBinding(PfmSplitCategoryAddClicksRef)
            .doOnNext { onAddCategoryClicked(interactor) }
            .ignoreElements()
            .toObservable<PfmSplitCategoryViewState.PartialState>()

        val editCategoryClickStream = createBinding(PfmSplitCategoryEditClicksRef)
            .doOnNext { interactor.removeCategory(it) }
            .ignoreElements()
            .toObservable<PfmSplitCategoryViewState.PartialState>()

        val removeCategoryClickStream = createBinding(PfmSplitCategoryRemoveClicksRef)
            .doOnNext { interactor.setCategoryId(it) }
            .ignoreElements()
            .toObservable<PfmSplitCategoryViewState.PartialState>()

        val backClickStream = createBinding(PfmSplitCategoryBackClicksRef)
            .doOnNext { onBackClicked(interactor) }
            .ignoreElements()
            .toObservable<PfmSplitCategoryViewState.PartialState>()

        // scan starts from an empty PfmSplitCategoryViewState and emits it first. skip(1) drops
        // that seed, so the view only receives states built from at least one partial.
        val viewStateStream = Observable.mergeArray(
            transactionInfoStream,
            splitCategoryStream,
            addCategoryClickStream,
            editCategoryClickStream,
            removeCategoryClickStream,
            backClickStream
        )
            .scan(PfmSplitCategoryViewState()) { state, partial -> state.viewStateReduce(partial) }
            .skip(1)

        bindViewState(viewStateStream)
    }

    /**
     * Each partial replaces one field and keeps the other, so a new item list does not clear the
     * transaction details, and the reverse holds too.
     */
    private fun PfmSplitCategoryViewState.viewStateReduce(
        partial: PfmSplitCategoryViewState.PartialState
    ): PfmSplitCategoryViewState {
        return when (partial) {
            is PfmSplitCategoryViewState.PartialState.Details -> copy(transactionDetails = partial.transactionDetails)

            is PfmSplitCategoryViewState.PartialState.Items -> copy(items = partial.items)
        }
    }

    private fun toTransactionInfo(it: EnrichedTransaction): PfmSplitCategoryViewState.PartialState.Details {
      return PfmSplitCategoryViewState.PartialState.Details(
          it.toPfmSplitCategoryTransactionDetails()
      )
    }

    /**
     * Example: two split categories give four items: a header of type 1, two categories of type 2
     * and the unallocated amount of type 3. Both flags come from modificationsAllowed, so every
     * category row is either fully editable or fully locked.
     */
    private fun toListItems(info: PfmSplitCategoryInfo): List<ListItem> {
        return ArrayList<ListItem>(1 + info.splitCategories.size).apply {
            // Split header item
            add(
                ListItem(
                Unit,
                viewType = 1
            )
            )

            // Split category items
            info.splitCategories.mapTo(this) {
                ListItem(
                    item = it.toPfmSplitCategoryItem(
                        editAllowed = info.modificationsAllowed,
                        removeAllowed = info.modificationsAllowed
                    ),
                    viewType = 2
                )
            }

            // Unallocated amount item
            add(ListItem(
                item = info.unallocatedAmount,
                viewType = 3
            )
            )
        }
    }

    /**
     * Pairs the new list with its diff result in a single Items partial.
     */
    private fun toUnallocatedAmountState(it: Diff<ListItem>): PfmSplitCategoryViewState.PartialState.Items {
        return PfmSplitCategoryViewState.PartialState.Items(
            items = Pair(it.itemsList, it.diffResultRef)
        )
    }

    /**
     * These function objects are passed to createBinding to pick which view stream each binding
     * reads. The edit and remove streams carry a Long value.
     */
    object PfmSplitCategoryEditClicksRef : (PfmSplitCategoryView) -> Observable<Long> {
        override fun invoke(view: PfmSplitCategoryView): Observable<Long> {
            return view.categoryClicks
        }
    }

    object PfmSplitCategoryRemoveClicksRef : (PfmSplitCategoryView) -> Observable<Long> {
        override fun invoke(view: PfmSplitCategoryView): Observable<Long> {
            return view.removeCategoryClicks
        }
    }

    object PfmSplitCategoryAddClicksRef : (PfmSplitCategoryView) -> Observable<Unit> {
        override fun invoke(view: PfmSplitCategoryView): Observable<Unit> {
            return view.unitClicks
        }
    }

    object PfmSplitCategoryBackClicksRef : (PfmSplitCategoryView) -> Observable<Unit> {
        override fun invoke(view: PfmSplitCategoryView): Observable<Unit> {
            return view.backEvents
        }
    }

    /**
     * The companion helpers take the interactor as a parameter, so they hold no presenter state.
     */
    companion object {

        private fun onAddCategoryClicked(interactor: PfmSplitCategoriesView) {
            interactor.clearAllocation()
        }

        private fun onBackClicked(interactor: PfmSplitCategoriesView) {
            interactor.dismiss()
        }
    }
}
