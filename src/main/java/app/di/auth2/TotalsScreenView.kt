/*
 * Binds the totals list item, showing this month's and average expenses, a graph of past months,
 * loading placeholders and a details button. accept rebuilds every view from the latest state.
 * onAttach links the graph to the enclosing list for scrolling, and onDetach clears that link.
 */
package app.di.auth2

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.common2.ParcelableMoney
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import app.main.injection.formatAmount
import app.main.injection.formatAmountWithCurrency
import com.belleto.mobile.app.overview.plugins.totals.ExpensesGraphView
import com.belleto.mobile.app.overview.plugins.totals.TotalsMode
import overview.R

class TotalsScreenView(rootView: View) : PluginViewHolder(rootView), TotalsScreen {

    val thisMonthLoading by bindView<View>(R.id.totals_this_month_loading)
    val averageLoading by bindView<View>(R.id.totals_average_loading)
    val graphLoading by bindView<View>(R.id.totals_graph_loading)
    val graphEmptyView by bindView<View>(R.id.totals_graph_empty)
    val graph by bindView<ExpensesGraphView>(R.id.totals_graph)
    val detailsButton by bindView<View>(R.id.totals_details_button)
    val thisMonthExpensesView by bindView<TextView>(R.id.totals_this_month_expenses)
    val averageExpensesView by bindView<TextView>(R.id.totals_average_expenses)

    override fun onAttach() = graph.setScrollParent(recyclerView2)

    override fun onDetach() = graph.setScrollParent(null)

    override fun detailsClicks(): b40.o_2<Unit> = ViewClickObservable(detailsButton)

    override fun accept(viewState: OverviewTotalsViewState) {
        // A state without totals leaves the views as they were.
        val totals = viewState.totals ?: return

        // Until the initial query finishes, the graph gets EMPTY input, whatever the totals hold.
        val input = if (totals.initialQueryDone)
            ExpensesGraphInput.create(
                averageTotal = totals.averageExpenses.amount,
                expenses = totals.pastMonthsExpenses
            ) else ExpensesGraphInput.EMPTY
        // Loading placeholders are only shown until the initial query is done
        val loading = !totals.initialQueryDone && viewState.loading

        // Visible only when pfmEnabled is set, nothing is loading, and there are either past
        // months in the graph or a non-zero current month. For example, no past months and zero
        // this month hide it.
        detailsButton.isVisible =
            totals.pfmEnabled
                    && !loading
                    && (input.expenses.isNotEmpty() || totals.currentMonthExpenses.compareTo(ParcelableMoney.zero()) != 0)

        with(thisMonthExpensesView) {
            isInvisible = loading
            // Auto-sizing is set on every accept so that long amounts can shrink to fit the view.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 1)
            text = totals.currentMonthExpenses.formatAmount()
        }

        with(averageExpensesView) {
            isInvisible = loading
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 1)
            text = formatAmountWithCurrency(totals.averageExpenses)
        }

        thisMonthLoading.isVisible = loading
        averageLoading.isVisible = loading
        graphLoading.isVisible = loading
        // The empty-graph hint waits until loading ends, so the placeholders and the hint never
        // show together.
        graphEmptyView.isVisible = input.graphMode == TotalsMode.EMPTY && !loading
        graph.setInput(input)
    }
}
