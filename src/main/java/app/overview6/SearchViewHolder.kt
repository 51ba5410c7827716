/*
 * Header view holder that shows or hides a search view from the header state and exposes taps on
 * that view as a stream.
 */
package app.overview6

import android.view.View
import app.listplugin.PluginViewHolder
import app.loading.bindView
import app.loading.ViewClickObservable
import io.reactivex.Observable
import overview.R

class SearchViewHolder(
        rootView: View
) : PluginViewHolder(rootView), TransactionHeaderUi {

	private val searchView: View by bindView(R.id.search_view)

	override fun accept(viewState: OverviewViewState.HeaderViewState) {
		// GONE rather than INVISIBLE, so a hidden search view takes no layout space.
		searchView.visibility =
				if (viewState.searchEnabled) View.VISIBLE else View.GONE
	}

	override fun headerClicks(): Observable<Unit> = ViewClickObservable(searchView)
}
