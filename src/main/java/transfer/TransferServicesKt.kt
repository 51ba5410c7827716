/*
 * Describes the transfer services plugin: its key, its router class and a factory that builds
 * plugin content from a list store.
 */
package transfer

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.transfer.actions.TransferActionsBuilder
import app.transfer.actions2.TransferPlugin
import kotlin.reflect.KClass

internal fun createTransferService(builder: TransferActionsBuilder): PluginMetadata {
  return object : PluginMetadata {
    /**
     * state always reads 0, since nothing in this object assigns stateValue.
     */
    private var stateValue: Int = 0

    override val state: Int
      get() = stateValue

    override val key: String = "feature_transfer_services"

    override val routerClass: KClass<*> = TransferPlugin::class

    // A new factory is handed out on every access
    override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
      get() = { store -> builder.withListener(store).build() }
  }
}
