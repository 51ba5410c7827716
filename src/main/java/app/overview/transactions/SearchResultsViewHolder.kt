/*
 * View holder for the loading row appended to search results; it only needs to exist as a view,
 * with no bound state.
 */
package app.overview.transactions

import android.view.View
import app.common.ValueConsumer
import app.listplugin.PluginViewHolder
import app.overview.transactions.RemoteSearchViewState.OverviewRemoteSearchLoadingViewState as LoadingViewState

class SearchResultsViewHolder(rootView: View) : PluginViewHolder(rootView),
    ValueConsumer<LoadingViewState> {

    override fun accept(viewState: LoadingViewState) {
        // The loading item has nothing to bind.
    }

}
