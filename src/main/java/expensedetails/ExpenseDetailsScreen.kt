/*
 * Android view for the expense details screen, showing totals, a category graph and a two-column
 * category list, with a period selector and a toolbar. It passes back, retry and date range
 * streams to the presenter and draws each ExpenseDetailsViewState in accept. A null value that is
 * loading shows its placeholder. A query or fatal error shows a snackbar with a retry action, and
 * clicks on that action feed observeRetryClicks. onViewCreated must run before observeRetryClicks
 * or accept, because it sets snackbarRenderer.
 */
package expensedetails

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.BaseView
import app.common2.toFatalError
import app.loader.ListItemAdapter
import app.loader.ListItemViewHolder
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage.Duration.SnackbarDefaultAction
import app.loader.singleListItemViewType
import app.loader.wrapItem
import app.loading.bindView
import app.loading.elevateWhenScrolling
import app.main.injection.formatAmount
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.belleto.mobile.app.overview.expenses.ExpenseCategoriesGraphView
import com.belleto.mobile.app.overview.expenses.PeriodSelectionView
import functional.util.LocalDateRange
import functional.util.fold
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import overview.R

class ExpenseDetailsScreen internal constructor(
    private val backClicks: Observable<Unit>
) : BaseView(), ExpenseDetailsView, SnackbarHost {

    /**
     * Lateinit, so reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    override lateinit var snackbarRenderer: SnackbarController

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val toolbarLayout: View by bindView(R.id.toolbar_layout)
    private val scrollParent: NestedScrollView by bindView(R.id.scroll_parent)
    private val selection: PeriodSelectionView by bindView(R.id.period_selection)

    private val totalExpensesView: TextView by bindView(R.id.total_expenses)
    private val totalExpensesLoadingView: View by bindView(R.id.total_expenses_loading)
    /**
     * Shown while an already displayed total is being reloaded, unlike totalExpensesLoadingView,
     * which stands in for a missing total.
     */
    private val totalExpensesUpdatingView: View by bindView(R.id.total_expenses_updating)
    private val totalIncomeView: TextView by bindView(R.id.total_income)
    private val totalIncomeLoadingView: View by bindView(R.id.total_income_loading)

    private val categoriesGraph: ExpenseCategoriesGraphView by bindView(R.id.categories_graph)
    private val categoriesGraphLoading: View by bindView(R.id.categories_graph_loading)
    private val categoriesList: RecyclerView by bindView(R.id.categories_list)
    private val categoriesListLoading: View by bindView(R.id.categories_list_loading)
    /**
     * A single view type, and each ExpenseCategory2 is bound by CategoryItemBinder.
     */
    private val categoriesAdapter = ListItemAdapter(
        delegates = singleListItemViewType(
            R.layout.item_expense_category,
            CategoryItemBinder
        )
    )

    override fun onViewCreated() {
        val renderer = SnackbarController(requireView())
        // Registers dismissal as a disposable, so any visible snackbar is dismissed when the
        // view's disposables are released.
        addDisposable(Disposables.fromAction(renderer::dismissSnackbar))
        snackbarRenderer = renderer

        categoriesList.apply {
            // Two columns, laid out vertically.
            layoutManager =  StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = categoriesAdapter
        }

        elevateWhenScrolling(toolbarLayout, scrollParent)
    }

    override fun observeBackClicks(): Observable<Unit> {
        // Back comes from two sources: the stream passed to the constructor and the toolbar's
        // navigation icon.
        return backClicks
            .mergeWith(toolbar.navigationClicks())
    }

    override fun observeRetryClicks(): Observable<Unit> =
        snackbarRenderer.actionClicks()

    override fun observeSelectedDateRange(): Observable<LocalDateRange> {
        return selection.rangeObservable
    }

    override fun accept(vs: ExpenseDetailsViewState) {
        val isLoading = vs.loading

        vs.totalExpenses.also { total ->
            totalExpensesView.text = total?.formatAmount()
            // With total null and loading true, the placeholder shows and the updating view is
            // hidden. With a total of 10 and loading true, the placeholder hides and the updating
            // view shows.
            totalExpensesLoadingView.isVisible = total == null && isLoading
            // isInvisible keeps the view's layout space when hidden, unlike isVisible above, which
            // removes it.
            totalExpensesUpdatingView.isInvisible = !(total != null && isLoading)
        }

        vs.totalIncome.also { income ->
            totalIncomeView.text = income?.formatAmount()
            // Income has no updating indicator, so a reload with an existing value shows nothing
            // extra.
            totalIncomeLoadingView.isVisible = income == null && isLoading
        }

        vs.expenseCategories.let { categories ->
            val expenseCategories = categories.orEmpty()

            categoriesGraph.setCategories(expenseCategories)
            categoriesAdapter.updateItems(expenseCategories.map(::wrapItem))

            categoriesGraphLoading.isVisible = categories == null && isLoading
            categoriesListLoading.isVisible = categories == null && isLoading
        }

        requireContext().also { context ->

            val errorMessage = vs.expensesQueryError

            val fatalError = vs.fatalError

            // A query error wins over a fatal error, and with neither present the snackbar is
            // dismissed.
            when {

                errorMessage != null -> {
                    // Left values map to the resource message from toFatalError. Right values are
                    // joined by newlines: ["a", ""] gives "a\n" and is shown, while ["", " "]
                    // gives "\n ", which is blank and falls back to the general error text.
                    val genericErrorMessage = errorMessage.fold(
                        ifLeft = { context.getString(it.toFatalError().userDisplayedMessage) },
                        ifRight = { customErrorMessage ->
                            customErrorMessage.joinToString(separator = "\n").let {
                                when {
                                    it.isBlank() -> context.getString(R.string.error_general_error)
                                    else -> it
                                }
                            }
                        }
                    )

                    showSnackbar(
                        text = genericErrorMessage,
                        duration = SnackbarDefaultAction(context.getString(R.string.retry))
                    )
                }

                fatalError != null -> {
                    showSnackbar(
                        text = context.getString(fatalError.userDisplayedMessage),
                        duration = SnackbarDefaultAction(context.getString(R.string.retry))
                    )
                }

                else -> {
                    // Reached after the reducer clears both errors when loading starts, which
                    // removes an earlier error snackbar.
                    snackbarRenderer.dismissSnackbar()
                }

            }
        }

    }

    /**
     * Binds one category row by passing the item view's resources and its icon, name and amount
     * views to bindExpenseCategory.
     */
    private object CategoryItemBinder: (ListItemViewHolder<ExpenseCategory2>, ExpenseCategory2) -> Unit {

        override fun invoke(
            holder: ListItemViewHolder<ExpenseCategory2>,
            item: ExpenseCategory2
        ) {
            holder.itemView.resources.also {
                item.bindExpenseCategory(
                    it,
                    holder.findView(R.id.category_icon),
                    holder.findView(R.id.category_name),
                    holder.findView(R.id.category_amount)
                )
            }
        }
    }

}
