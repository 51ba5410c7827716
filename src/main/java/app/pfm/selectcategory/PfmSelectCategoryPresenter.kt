/*
 * Builds the category picker's list and reduces user events and query results into one view state.
 * Four sources are combined into a flat list of list items: the grouped categories, the suggested
 * categories, the expanded parent ids and the id of the category being loaded. That list is diffed
 * against the previous one and becomes an Items partial state. Group clicks, category clicks and
 * query-state changes only write to the two relays, so the list is rebuilt through the same
 * combined stream. All partial states are folded by one reducer before reaching the view.
 */
package app.pfm.selectcategory

import app.architect.Presenter
import app.factories.pfm2.QueryState
import app.factories.pfm2.TransactionsViewModel
import app.loader.ListItem
import app.loading.Diff
import app.loading.MessageDisplayController
import app.loading.calculateDiffs
import app.zenrivia.PfmCategory
import app.pubsub.BehaviorRelay
import expense.resources.toExpenseCategoryResources
import functional.util.Absent
import functional.util.Optional
import functional.util.asOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function4
import overview.StringResources

internal class PfmSelectCategoryPresenter(
        private val interactor: TransactionsViewModel,
        private val selectedCategories: Set<PfmCategory>
) : Presenter<PfmSelectCategoryView, PfmSelectCategoryViewState>() {

    /**
     * Rows whose id is in this map are shown disabled.
     */
    private val selectedCategoriesById = selectedCategories.associateBy { categoryId -> categoryId.id }
    private val actionQueryErrorRelay = MessageDisplayController()
    /**
     * Seeded with the parents of the already selected categories, so the groups holding them start
     * with their expandable flag set.
     */
    private val selectedParentIds = BehaviorRelay.createDefault(selectedCategories.map { category -> category.parentCategoryId }.toSet())
    /**
     * The id of the clicked category whose request is pending. Absent means no request is pending,
     * which keeps clicks enabled.
     */
    private val selectedExpenseCategory = BehaviorRelay.createDefault<Optional<Long>>(Absent)

    override fun bindIntents() {

        // combineLatest waits until every source has emitted. The relays emit their defaults at
        // once, so the first list appears after both interactor streams emit. For example, 2
        // suggested categories and 3 groups give header, list, header and three groups, which is 6
        // items. The extra capacity of 3 covers the two headers and the list.
        val categories = Observable.combineLatest(
                interactor.loadGroupedTransactions(),
                interactor.loadAccounts(),
                selectedParentIds,
                selectedExpenseCategory,
                Function4<
                        LinkedHashMap<PfmCategory, List<PfmCategory>>,
                        List<PfmCategory>,
                        Set<Long>,
                        Optional<Long>,
                        List<ListItem>>
                { groupedCategories, suggestedCategories, expandedGroups, loadingCategory ->
                    val loadingCategoryId = loadingCategory.getOrNull()
                    // View types: 1 = header, 2 = category group, 3 = list of categories
                    val categoryItems = ArrayList<ListItem>(groupedCategories.size + 3)

                    // All suggested categories go into a single type-3 item instead of one row
                    // each.
                    if (suggestedCategories.isNotEmpty()) {

                        categoryItems.add(ListItem(
                                item = StringResources.suggestedCategories,
                                viewType = 1
                        ))

                        val category = suggestedCategories
                                .map { category -> category.toCategoryViewItem(loadingCategoryId)}

                        categoryItems.add(ListItem(category, 3))
                    }

                    if (groupedCategories.isNotEmpty()) {

                        categoryItems.add(ListItem(
                                item = StringResources.categoryGroups,
                                viewType = 1
                        ))

                        // Groups appear in the map's insertion order.
                        groupedCategories.forEach { (parentCategory, categories) ->

                            val parentResources = parentCategory.toExpenseCategoryResources()
                            val items = categories.map { category -> category.toCategoryViewItem(loadingCategoryId) }
                            val expandable = expandedGroups.contains(parentCategory.id)
                            val item = CategoryGroup(parentResources, items, expandable)

                            categoryItems.add(ListItem(item, 2))
                        }
                    }
                    categoryItems
                })
                .calculateDiffs(comparator = itemComparator)
                .map { diff -> toCategoriesPartialState(diff) }

        // switchMap drops any error display still running for the previous query state. Every new
        // state first resets the pending category.
        val actionQueryError = interactor.queryState
                .switchMap { queryState -> observeActionQueryResult(queryState) }

        // Toggling only updates the relay, and the rebuilt list comes from the combined stream.
        val groupClicks = observe(PfmSelectCategoryView::observeGroupClicks)
                .doOnNext { groupId -> toggleParentCategory(groupId) }
                .ignoreElements()
                .toObservable<PfmSelectCategoryViewState.PartialState>()

        // Setting the pending id re-renders the list with that row loading and every row
        // unclickable, until the next query state resets it.
        val expenseCategoryClicks = observe(PfmSelectCategoryView::observeExpenseCategoryClicks)
                .map { categoryId -> selectExpenseCategory(categoryId) }

        val backClicks = observe(PfmSelectCategoryView::observeBackClicks)
                .doOnNext { set -> navigateBack(set) }
                .ignoreElements()
                .toObservable<PfmSelectCategoryViewState.PartialState>()

        val partialStates = Observable.mergeArray(
                categories,
                actionQueryError,
                groupClicks,
                expenseCategoryClicks,
                backClicks
        )

        // scan emits its seed first, and skip(1) keeps that blank state from reaching the view.
        val stateStream = partialStates
                .scan(PfmSelectCategoryViewState(), ::viewStateReduce)
                .skip(1)

        bindViewState(stateStream)
    }

    /**
     * The flag is true only when the suggested list was non-empty, because only then is a type-3
     * item added.
     */
    private fun toCategoriesPartialState(diff: Diff<ListItem>) = PfmSelectCategoryViewState.PartialState.Items(
            items = diff.itemsList to diff.diffResult,
            suggestedCategoriesAvailable = diff.itemsList.any { item -> item.viewType == 3 }
    )

    private fun observeActionQueryResult(queryState: QueryState): Observable<PfmSelectCategoryViewState.PartialState> {
        return Completable
                .fromAction { clearActionQueryError() }
                .andThen(when (queryState) {
                    is QueryState.ErrorState -> {
                        actionQueryErrorRelay
                                .messageDisplayStream(
                                        PfmSelectCategoryViewState.PartialState.Error(queryState.queryError.error),
                                        PfmSelectCategoryViewState.PartialState.Empty
                                )
                    }
                    is QueryState.IdleState -> {
                        Observable.empty()
                    }
                })
    }

    /**
     * Resetting the pending category re-enables clicks and clears the loading row.
     */
    private fun clearActionQueryError() {
        selectedExpenseCategory.accept(Absent)
    }

    private fun viewStateReduce(viewState: PfmSelectCategoryViewState, partialState: PfmSelectCategoryViewState.PartialState): PfmSelectCategoryViewState {
        return reducePartialState(viewState, partialState)
    }

    /**
     * Items keeps the current error. Empty, which is also returned by category clicks, clears the
     * error.
     */
    private fun reducePartialState(
            viewState: PfmSelectCategoryViewState,
            partialState: PfmSelectCategoryViewState.PartialState
    ): PfmSelectCategoryViewState {

        return when (partialState) {

            is PfmSelectCategoryViewState.PartialState.Items -> {
                viewState.copy(
                        items = partialState.items,
                        suggestedCategoriesAvailable = partialState.suggestedCategoriesAvailable
                )
            }

            is PfmSelectCategoryViewState.PartialState.Error -> {
                viewState.copy(queryError = partialState.error)
            }

            PfmSelectCategoryViewState.PartialState.Empty -> {
                viewState.copy(queryError = null)
            }
        }
    }

    /**
     * With loadingCategoryId = 5, category 5 shows as loading and every category, 5 included, has
     * clicksAllowed false. An already selected category stays disabled in all cases.
     */
    private fun PfmCategory.toCategoryViewItem(loadingCategoryId: Long?) = run {

        val disabled = selectedCategoriesById[id] != null
        val categoryResources = toExpenseCategoryResources()
        val isCategoryLoading = loadingCategoryId != null && id == loadingCategoryId
        val clicksAllowed = !disabled && loadingCategoryId == null

        CategoryGroupItem(categoryResources, disabled, isCategoryLoading, clicksAllowed)
    }

    private fun toggleParentCategory(groupId: Long) {
        // The relay is created with a default value, so its value is present.
        val ids = requireNotNull(selectedParentIds.value)
        // For example, with {1, 2} a click on 2 gives {1} and a click on 3 gives {1, 2, 3}.
        val parentIds = if (ids.contains(groupId)) ids - groupId else ids + groupId
        selectedParentIds.accept(parentIds)
    }

    private fun selectExpenseCategory(categoryId: Long): PfmSelectCategoryViewState.PartialState.Empty {
        selectedExpenseCategory.accept(categoryId.asOptional())
        interactor.setUpdateIntervalMillis(categoryId)
        return PfmSelectCategoryViewState.PartialState.Empty
    }

    /**
     * The Unit argument is unused. A back click only triggers interactor.refresh().
     */
    private fun navigateBack(set: Unit) {
        interactor.refresh()
    }
}
