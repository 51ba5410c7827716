/*
 * Binds the header row, swapping the split button for a loading view while loading and exposing
 * split button clicks.
 */
package app.transactiondetails.state

import android.view.View
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable
import overview.R

internal class SplitCategoryViewHolder(rootView: View) : PluginViewHolder(rootView), SplitClicksListener {
  private val splitView: TextView by bindView(R.id.split_button)
  private val loadingView: View by bindView(R.id.split_loading)

  override fun accept(viewState: ViewState.HeaderViewState) {
    // INVISIBLE keeps the button's space, so the header keeps its layout while loading.
    splitView.visibility = if (viewState.loading) View.INVISIBLE else View.VISIBLE
    // A null text resource leaves the current text unchanged.
    viewState.splitButtonTextRes?.let { splitView.setText(it) }
    loadingView.visibility = if (viewState.loading) View.VISIBLE else View.GONE
  }

  override fun observeSplitClicks(): Observable<Unit> {
    return ViewClickObservable(splitView)
  }
}
