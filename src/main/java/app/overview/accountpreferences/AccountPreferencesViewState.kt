/*
 * Immutable state of the account preferences screen, with every field null by default. Each
 * PartialState subclass carries one field update for the presenter's reducer.
 */
package app.overview.accountpreferences

import app.common2.Failure
import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff

data class AccountPreferencesViewState(
        val pluginStates: Diff<ListPluginItemViewState>? = null,
        val message: ListPluginMessage? = null,
        val fatalError: Failure? = null
) {

    sealed class PartialState {

        class PluginStatesPartial constructor(val pluginStates: Diff<ListPluginItemViewState>) : PartialState()

        /**
         * message is nullable so that a partial can clear the message currently shown.
         */
        class MessagePartial constructor(val message: ListPluginMessage?) : PartialState()
    }
}
