/*
 * Assembles the balance hiding preference plugin; the listener given to setListener becomes the
 * component's module when build runs.
 */
package renvaza

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.logging.factory.FeatureComponent

class BalanceHiddenBuilder(
  private val componentBuilder: FeatureComponent.Builder
) {

  private var listener: ListPluginViewStateStore? = null

  /**
   * Throws IllegalArgumentException if setListener was never called, and nothing is built in that
   * case.
   */
  fun build(): PluginContentFactory<*> {
    return componentBuilder
      .setModule(
        listener
          ?: throw IllegalArgumentException("Cannot build account balance hiding preference node without a listener")
      )
      .build()
  }

  fun setListener(listener: ListPluginViewStateStore): BalanceHiddenBuilder {
    this.listener = listener
    return this
  }
}
