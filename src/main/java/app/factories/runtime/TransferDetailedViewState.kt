/*
 * Immutable state of the detailed transfer screen whose defaults form the presenter's scan seed;
 * each PartialState subclass carries one field that the presenter's reducer copies into the state.
 */
package app.factories.runtime

import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff

data class TransferDetailedViewState(
    val loading: Boolean = false,
    val pluginStates: Diff<ListPluginItemViewState>? = null,
    val message: ListPluginMessage? = null
) {

    sealed class PartialState {

        class LoadingState(
            val loading: Boolean
        ) : PartialState()

        class PluginStatesState(
            val pluginStates: Diff<ListPluginItemViewState>
        ) : PartialState()

        class MessageState(
            val message: ListPluginMessage?
        ) : PartialState()
    }
}
