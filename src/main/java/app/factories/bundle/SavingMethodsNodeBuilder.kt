/*
 * Collects the listener that the saving-methods component builder needs and builds the list plugin
 * content factory from it; withListener must be called before build.
 */
package app.factories.bundle

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import j00.SavingMethodsComponentBuilder

internal class SavingMethodsNodeBuilder(
  private val componentBuilder: SavingMethodsComponentBuilder
) {

  private var listener: ListPluginViewStateStore? = null

  fun withListener(listener: ListPluginViewStateStore): SavingMethodsNodeBuilder =
    apply { this.listener = listener }

  fun build(): PluginContentFactory<*> = componentBuilder
    .withListener(listener ?: throw IllegalArgumentException("Cannot build overview saving methods node without a listener"))
    .build()
}
