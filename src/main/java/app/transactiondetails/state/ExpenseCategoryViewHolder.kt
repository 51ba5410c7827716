/*
 * Binds one category row: the chip, an optional amount, and click handling that reports the chip's
 * category id through observeCategoryClicks.
 */
package app.transactiondetails.state

import android.view.View
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.loading.formatDecimalWithDefaults
import com.belleto.mobile.app.overview.expenses.ExpenseCategoryChip
import io.reactivex.Observable
import app.pubsub.c_2
import overview.R

internal class ExpenseCategoryViewHolder(rootView: View): PluginViewHolder(rootView), CategoryClicksListener {
  private val categoryChip: ExpenseCategoryChip by bindView(R.id.category_chip)
  private val amountView: TextView by bindView(R.id.category_amount)

  private val categoryClicks = c_2.E1<Long>()

  override fun accept(viewState: ViewState.CategoryViewState) {
    categoryChip.bind(viewState.resources, showEmoji = true)
    // The listener is reset on every bind because the holder can be reused for another row, and
    // setting a listener makes the view clickable again.
    if (viewState.clicksEnabled) {
      categoryChip.setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
          categoryClicks.c(viewState.resources.id)
        }
      })
    } else {
      categoryChip.setOnClickListener(null)
      // Clearing the listener does not reset clickability, so it is turned off explicitly.
      categoryChip.isClickable = false
    }

    if (viewState.amount != null) {
      amountView.visibility = View.VISIBLE
      amountView.text = viewState.amount.formatDecimalWithDefaults()
    } else {
      // This hides an amount left over from a previous bind.
      amountView.visibility = View.GONE
    }
  }

  override fun observeCategoryClicks(): Observable<Long> {
    return categoryClicks
  }
}
