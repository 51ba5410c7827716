package app.transaction.viewstate

import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff

// TODO explain purpose (e.g what's a "plugin state"?) and document fields!
data class TransactionDetailsViewState(
    val loading: Boolean = false,
    val details: SimpleTransactionDetails? = null,
    val pluginStates: Diff<ListPluginItemViewState>? = null,
    val message: ListPluginMessage? = null
) {
    /**
     * Each subclass carries exactly one field of TransactionDetailsViewState. Only PluginStates
     * cannot hold null.
     */
    sealed class PartialState {
        class Loading(val loading: Boolean) : PartialState()
        class Details(val details: SimpleTransactionDetails?) : PartialState()
        class PluginStates(val pluginStates: Diff<ListPluginItemViewState>) : PartialState()
        class Message(val message: ListPluginMessage?) : PartialState()
    }
}
