package app.transaction.viewstate

import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff

internal data class TransactionDetailsViewState(
    val loading: Boolean = false,
    val details: SimpleTransactionDetails? = null,
    val pluginStates: Diff<ListPluginItemViewState>? = null,
    val message: ListPluginMessage? = null
) {
    /**
     * Each subtype updates one field in the presenter's reducer; a null payload clears that field.
     * Only PluginStates cannot hold null.
     */
    sealed class PartialState {
        data class Details(val details: SimpleTransactionDetails?) : PartialState()
        data class Message2(val message: ListPluginMessage?) : PartialState()
        data class Loading(val loading: Boolean) : PartialState()
        data class PluginStates(val pluginStates: Diff<ListPluginItemViewState>) : PartialState()
    }
}
