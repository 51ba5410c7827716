/*
 * Draws the categorized expenses list item from a CategorizedExpensesViewState: the month's
 * amount, a loading indicator, a details button and a category graph. The presenter pushes states
 * in through accept, and clicks on the details button flow back through
 * observeExpenseDetailsClicks.
 */
package app.factories.alpha

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.ValueConsumer
import app.factories.alpha.OverviewViewState.CategorizedExpensesViewState
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bind
import app.main.injection.formatAmount
import com.belleto.mobile.app.overview.expenses.ExpenseCategoriesGraphView
import io.reactivex.Observable
import overview.R

internal class CategorizedExpensesView(rootView: View) : PluginViewHolder(rootView), OverviewExpensesContract, ValueConsumer<CategorizedExpensesViewState> {

    private val expensesTextView: TextView by bind(R.id.expensesTextView)
    private val loadingView: View by bind(R.id.loadingView)
    private val detailsButtonView: View by bind(R.id.detailsButtonView)
    private val graphLoadingView: View by bind(R.id.graphLoadingView)
    private val graphView: ExpenseCategoriesGraphView by bind(R.id.graphView)

    override fun accept(viewState: CategorizedExpensesViewState) = with(viewState) {
        val formattedExpenses = currentMonthExpenses?.formatAmount()

        expensesTextView.run {
            // While loading, the indicator shows and the amount text becomes invisible rather than
            // gone, so the text keeps its layout space.
            loadingView.isVisible = loading
            isInvisible = loading
            text = formattedExpenses
        }

        // The button shows only when details are enabled and loading is false, so enabled with
        // loading true still hides it.
        detailsButtonView.isVisible = expenseDetailsEnabled && !loading

        graphLoadingView.isVisible = loading
        graphView.run {
            isInvisible = loading
            // When the category list is null, setCategories is skipped and the graph keeps the
            // categories it last drew.
            if (currentMonthCategorizedExpenses != null) {
                setCategories(currentMonthCategorizedExpenses)
            }
        }
    }

    override fun observeExpenseDetailsClicks(): Observable<Unit> = ViewClickObservable(detailsButtonView)
}
