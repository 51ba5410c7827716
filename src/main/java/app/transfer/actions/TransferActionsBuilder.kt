/*
 * Builds the transfer actions plugin content. withListener must be called before build, which
 * passes the stored listener as the config of the TransferComponent builder.
 */
package app.transfer.actions

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import transfer.TransferComponent

class TransferActionsBuilder(
    private val componentBuilder: TransferComponent.Builder
) {

  private var listener: ListPluginViewStateStore? = null

  fun build(): PluginContentFactory<*> {
    // Copied into a local so requireNotNull can smart-cast it, which a mutable property does not
    // allow.
    val listener = listener
    // Throws IllegalArgumentException with this message if build runs before withListener.
    requireNotNull(listener) { "Cannot build transfer actions node without a listener" }
    return componentBuilder
        .withConfig(listener)
        .build()
  }

  /**
   * Returns this builder for chaining; a later call replaces the earlier listener.
   */
  fun withListener(listener: ListPluginViewStateStore): TransferActionsBuilder = apply {
    this.listener = listener
  }
}
