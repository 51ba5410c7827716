/*
 * Immutable state of the services screen, plus the partial updates the presenter folds into it,
 * each carrying one field's new value.
 */
package app.services

import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff

data class ServicesViewState(
  val loading: Boolean = false,
  val pluginStates: Diff<ListPluginItemViewState>? = null,
  val message: ListPluginMessage? = null
) {

  sealed class PartialState {
    class LoadingUpdate(val loading: Boolean) : PartialState()
    class PluginStatesUpdate(val pluginStates: Diff<ListPluginItemViewState>) : PartialState()
    /**
     * The message is nullable, so an update can clear the current message.
     */
    class MessageUpdate(val message: ListPluginMessage?) : PartialState()
  }
}
