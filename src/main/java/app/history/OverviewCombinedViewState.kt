/*
 * Immutable overview state, plus one partial-state class per field that the presenter folds into
 * copies. Defaults mean not loading, nothing more to load, no plugin diff and no message.
 */
package app.history

import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff

data class OverviewCombinedViewState(
	val loading: Boolean = false,
	val hasMoreToLoad: Boolean = false,
	val pluginStates: Diff<ListPluginItemViewState>? = null,
	val message: ListPluginMessage? = null
) {

	sealed class PartialState {

		class LoadingChanged(val loading: Boolean) : PartialState()

		class PluginStatesChanged(val pluginStates: Diff<ListPluginItemViewState>) : PartialState()

		class HasMoreChanged(val hasMoreToLoad: Boolean) : PartialState()

		class MessageChanged(val message: ListPluginMessage?) : PartialState()
	}
}
