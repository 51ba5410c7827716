/*
 * Immutable state of the search screen; each PartialState subclass replaces just one of its fields
 * in the presenter's reducer.
 */
package app.overview.search3

import androidx.recyclerview.widget.DiffUtil
import listplugin.ListItem
import listplugin.ListPluginData

data class OverviewSearchViewState(val loading: Boolean = false,
                                   val searchResults: ListPluginData = ListPluginData(emptyList(), null, false),
                                   val overridingInput: String? = null) {

    sealed class PartialState {

        class LoadingChange(val loading: Boolean) : PartialState()

        class InputChange(val text: String?) : PartialState()

        class ResultsChange(val items: List<ListItem>, val layoutState: DiffUtil.DiffResult?, val expanded: Boolean) : PartialState()
    }
}
