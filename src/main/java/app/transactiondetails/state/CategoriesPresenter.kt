/*
 * Turns category info and the loading flag into a header row plus category rows, and passes clicks
 * from those rows to the category picker. The category stream and both click streams are merged
 * into one stream, which is handed to subscribeToViewStates.
 */
package app.transactiondetails.state

import app.di.transactiondetails.CategoryPicker
import app.di.transactiondetails.TransactionDetailsCategoryInfo
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import expense.resources.toExpenseCategoryResources
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import overview.R

internal class CategoriesPresenter(
    private val interactor: CategoryPicker,
    private val listPluginListener: ListPluginViewStateStore
) : ViewStatePresenter<Any, ViewState>() {

  override fun initViewStates() {
    // combineLatest emits only after both sources have emitted, so startWith(false) lets rows
    // appear before any loading event; payParallel holds that loading flag.
    val categoryStream: Observable<List<ViewState>> =
        Observable
            .combineLatest(interactor.observeCategories(), listPluginListener.observeLoading().startWith(false),
                BiFunction<TransactionDetailsCategoryInfo, Boolean, List<ViewState>> { info, payParallel ->
                  if (info.canShowCategories()) {
                    // For example, three splits give a header with the split label and three rows,
                    // each with clicks disabled while loading; 4 is only the initial capacity.
                    val viewStates = ArrayList<ViewState>(4)
                    val text = if (info.splitCategories == null) R.string.select_category_label else R.string.split_category_label
                    viewStates.add(ViewState.HeaderViewState(payParallel, text))

                    if (info.splitCategories != null) {
                      // checkNotNull on a split's expenseCategory throws IllegalStateException if
                      // that split has no category.
                      checkNotNull(info.splitCategories).forEach { split ->
                        viewStates.add(ViewState.CategoryViewState(
                            resources = checkNotNull(split.expenseCategory).toExpenseCategoryResources(),
                            amount = split.amount,
                            clicksEnabled = !payParallel
                        ))
                      }
                    } else {
                      viewStates.add(ViewState.CategoryViewState(
                          resources = checkNotNull(info.mainCategory).toExpenseCategoryResources(),
                          clicksEnabled = !payParallel
                      ))
                    }

                    return@BiFunction viewStates
                  } else {
                    // With neither a main category nor splits, the empty list clears any rows
                    // shown before.
                    return@BiFunction emptyList<ViewState>()
                  }
                })

    // Clicks come from views that pass the CategoryClicksListener check; each emitted id is passed
    // to selectTransaction.
    val categoryClickStream = bindViewActions(CategoryClicksListener::observeCategoryClicks) { it is CategoryClicksListener }
        .Q { categoryId -> interactor.selectTransaction(categoryId) }
        .s0()
        .K<List<ViewState>>()

    // Split button clicks call dismiss2 on the picker.
    val splitClickStream = bindViewActions(SplitClicksListener::observeSplitClicks) { it is SplitClicksListener }
        .Q { interactor.dismiss2() }
        .s0()
        .K<List<ViewState>>()

    val intent =
        Observable.merge(
            categoryStream,
            categoryClickStream,
            splitClickStream)

    subscribeToViewStates(intent)
  }

  private fun TransactionDetailsCategoryInfo.canShowCategories(): Boolean {
    return this.mainCategory != null || this.splitCategories != null
  }
}
