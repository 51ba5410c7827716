/*
 * Holds everything that TransferScreen.render draws: a loading flag, a no-accounts flag, an
 * optional plugin list diff and an optional message. Each TransferViewUpdate subclass carries a
 * new value for one of these fields.
 */
package app.transfer2

import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff

data class TransferViewState(
		val loading: Boolean = false,
		val noAccounts: Boolean = false,
		val pluginStates: Diff<ListPluginItemViewState>? = null,
		val message: ListPluginMessage? = null
) {
	sealed class TransferViewUpdate {
		
		class LoadingChanged(val loading: Boolean) : TransferViewUpdate()
		
		class NoAccountsChanged(val noAccounts: Boolean) : TransferViewUpdate()

		class MessageChanged(val message: ListPluginMessage?) : TransferViewUpdate()
		
		class PluginStatesChanged(val pluginStates: Diff<ListPluginItemViewState>) : TransferViewUpdate()
	}
}
