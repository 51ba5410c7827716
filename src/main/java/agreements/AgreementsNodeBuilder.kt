/*
 * Builds the agreements plugin content from a component factory. setListener must be called before
 * build, or build throws IllegalArgumentException.
 */
package agreements

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import feature.briraro.MPosAgreementsComponent.MPosAgreementsComponentFactory

class AgreementsNodeBuilder(
  private val componentBuilder: MPosAgreementsComponentFactory
) {

  private var listener: ListPluginViewStateStore? = null

  fun build(): PluginContentFactory<*> {
    return (listener ?: throw IllegalArgumentException("Cannot build services agreements node without a listener"))
      .let(componentBuilder::withPluginListener)
      .create()
  }

  /**
   * Returns this builder so the call can be chained before build.
   */
  fun setListener(listener: ListPluginViewStateStore): AgreementsNodeBuilder {
    return this.apply {
      this@AgreementsNodeBuilder.listener = listener
    }
  }
}
