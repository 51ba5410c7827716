package transfer

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.transfer.actions.ZenbeNorRouter

/**
 * Builds list-plugin content that routes through ZenbeNorRouter.
 */
interface TransferComponent : PluginContentFactory<ZenbeNorRouter> {

  interface Builder {
    /**
     * Hands over the view-state store the built content works with.
     */
    fun withConfig(config: ListPluginViewStateStore): Builder

    fun build(): TransferComponent
  }
}
