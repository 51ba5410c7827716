package app.pfm.split

import app.architect.Presenter
import app.factory.pfm.PfmSplitCategoriesView
import app.factory.pfm.PfmZenriViaInfo
import app.loader.ListItem
import app.loading.Diff
import app.loading.DiffOperators
import app.overview4.EnrichedTransaction
import io.reactivex.Observable
import java.util.ArrayList
import kotlin.Pair

internal class PfmZenriViaPresenter(
    private val interactor: PfmSplitCategoriesView
) : Presenter<PfmZenriViaView, PfmZenriViaViewState>() {

    override fun bindIntents() {
        val transactionInfoStream = interactor.selectedCategory
            .map(this::toTransactionInfo)

        val zenriViaInfoStream = interactor.splitCategoriesState
            .map(this::toListItems)

        // Each new list is diffed against the previous one, with rows matched by view type and
        // category id.
        val zenriViaStream = DiffOperators.calculateDiffs(
            zenriViaInfoStream,
            itemsEqual = PfmZenriViaDiffCallbacks.itemsEqual
        ).map(this::toUnallocatedAmountState)

        // The click streams emit no partial states; they only call the interactor.
        val addCategoryClickStream = createBinding(PfmZenriViaAddClicksRef)
            .doOnNext { onAddCategoryClicked(interactor) }
            .ignoreElements()
            .toObservable<PfmZenriViaViewState.PartialState>()

        val editCategoryClickStream = createBinding(PfmZenriViaEditClicksRef)
            .doOnNext { interactor.removeCategory(it) }
            .ignoreElements()
            .toObservable<PfmZenriViaViewState.PartialState>()

        val removeCategoryClickStream = createBinding(PfmZenriViaRemoveClicksRef)
            .doOnNext { interactor.setCategoryId(it) }
            .ignoreElements()
            .toObservable<PfmZenriViaViewState.PartialState>()

        val backClickStream = createBinding(PfmZenriViaBackClicksRef)
            .doOnNext { onBackClicked(interactor) }
            .ignoreElements()
            .toObservable<PfmZenriViaViewState.PartialState>()

        // Only the transaction and item streams produce partial states, and the reducer keeps the
        // latest of each.
        val viewStateStream = Observable.mergeArray(
            transactionInfoStream,
            zenriViaStream,
            addCategoryClickStream,
            editCategoryClickStream,
            removeCategoryClickStream,
            backClickStream
        )
            .scan(PfmZenriViaViewState()) { state, partial -> state.viewStateReduce(partial) }
            .skip(1)

        bindViewState(viewStateStream)
    }

    private fun PfmZenriViaViewState.viewStateReduce(
        partial: PfmZenriViaViewState.PartialState
    ): PfmZenriViaViewState {
        // This when must cover every PartialState type, so a new subtype has to be handled here.
        return when (partial) {
            is PfmZenriViaViewState.PartialState.Details -> copy(transactionDetails = partial.transactionDetails)

            is PfmZenriViaViewState.PartialState.Items -> copy(items = partial.items)
        }
    }

    private fun toTransactionInfo(it: EnrichedTransaction): PfmZenriViaViewState.PartialState.Details {
      return PfmZenriViaViewState.PartialState.Details(
          it.toPfmZenriViaTransactionDetails()
      )
    }

    private fun toListItems(info: PfmZenriViaInfo): List<ListItem> {
        // Row order: a header (type 1), one row per split category (type 2), then the unallocated
        // amount (type 3).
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
                    item = it.toPfmZenriViaItem(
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
     * The new list and its diff result travel together, so the view gets them in a single state.
     */
    private fun toUnallocatedAmountState(it: Diff<ListItem>): PfmZenriViaViewState.PartialState.Items {
        return PfmZenriViaViewState.PartialState.Items(
            items = Pair(it.itemsList, it.diffResultRef)
        )
    }

    object PfmZenriViaEditClicksRef : (PfmZenriViaView) -> Observable<Long> {
        override fun invoke(view: PfmZenriViaView): Observable<Long> {
            return view.categoryClicks
        }
    }

    object PfmZenriViaRemoveClicksRef : (PfmZenriViaView) -> Observable<Long> {
        override fun invoke(view: PfmZenriViaView): Observable<Long> {
            return view.removeCategoryClicks
        }
    }

    object PfmZenriViaAddClicksRef : (PfmZenriViaView) -> Observable<Unit> {
        override fun invoke(view: PfmZenriViaView): Observable<Unit> {
            return view.unitClicks
        }
    }

    object PfmZenriViaBackClicksRef : (PfmZenriViaView) -> Observable<Unit> {
        override fun invoke(view: PfmZenriViaView): Observable<Unit> {
            return view.backEvents
        }
    }

    companion object {

        private fun onAddCategoryClicked(interactor: PfmSplitCategoriesView) {
            interactor.clearAllocation()
        }

        private fun onBackClicked(interactor: PfmSplitCategoriesView) {
            interactor.dismiss()
        }
    }
}
