package app.overview.search3

import androidx.recyclerview.widget.DiffUtil
import listplugin.ListItem
import listplugin.ListPluginData

/**
 * Defaults: not loading, an empty result list and no input override, so the typed text stays.
 */
data class OverviewSearchViewState(
    val loading: Boolean = false,
    val searchResults: ListPluginData = ListPluginData(
        emptyList(),
        null,
        false
    ),
    val overridingInput: String? = null
) {

  sealed class Change {
    class LoadingChange(val loading: Boolean) : Change()
    class InputChange(val text: String?) : Change()
    class ResultsChange(
        val items: List<ListItem>,
        val layoutState: DiffUtil.DiffResult?,
        val expanded: Boolean
    ) : Change()
  }
}
