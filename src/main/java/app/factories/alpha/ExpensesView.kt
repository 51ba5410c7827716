/*
 * Draws the plain expenses list item from an ExpensesViewState: the month's amount with its
 * currency, a loading indicator and a details button. Clicks on the button are handed to the
 * presenter as an Observable.
 */
package app.factories.alpha

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.ValueConsumer
import app.factories.alpha.OverviewViewState.ExpensesViewState
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bind
import app.main.injection.formatAmountWithCurrency
import io.reactivex.Observable
import overview.R

class ExpensesView(rootView: View) : PluginViewHolder(rootView), OverviewExpensesContract, ValueConsumer<ExpensesViewState> {

    private val expensesTextView: TextView by bind(R.id.expensesTextView)
    private val loadingView: View by bind(R.id.loadingView)
    private val detailsButtonView: View by bind(R.id.detailsButtonView)

    override fun accept(viewState: ExpensesViewState) = with(viewState) {
        val formattedExpenses = currentMonthExpenses?.formatAmountWithCurrency()

        expensesTextView.run {
            // While loading, the indicator shows and the amount text is made invisible rather than
            // gone, so it keeps its space. A null amount sets the text to null.
            loadingView.isVisible = loading
            isInvisible = loading
            text = formattedExpenses
        }

        // The button is hidden whenever loading is true, even if details are enabled.
        detailsButtonView.isVisible = expenseDetailsEnabled && !loading
    }

    override fun observeExpenseDetailsClicks(): Observable<Unit> = ViewClickObservable(detailsButtonView)
}
