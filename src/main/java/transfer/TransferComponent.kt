/*
 * Builds transfer plugin content for the nearby accounts router, configured with a list view-state
 * store before build.
 */
package transfer

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.transfer.actions.NearbyAccountsRouter

interface TransferComponent : PluginContentFactory<NearbyAccountsRouter> {

  interface Builder {
    fun withConfig(config: ListPluginViewStateStore): Builder

    fun build(): TransferComponent
  }
}
