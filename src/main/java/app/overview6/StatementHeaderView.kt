/*
 * List header view holder that consumes overview view states by passing each one to renderState.
 */
package app.overview6

import android.view.View
import app.common.ValueConsumer
import app.listplugin.PluginViewHolder

class StatementHeaderView(
		rootView: View
) : PluginViewHolder(rootView), ValueConsumer<OverviewViewState> {
    override fun accept(viewState: OverviewViewState) {
        renderState(viewState)
    }

    fun renderState(viewState: OverviewViewState) {
    }
}
