/*
 * Turns the injected component builder into a PluginContentFactory configured with a
 * ListPluginViewStateStore; setListener returns the same builder for chaining and must run before
 * build.
 */
package dralezo

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.promotion.PromotionFeature as FeaturePromotionFeature

class FeaturePromotionBuilder(private val componentBuilder: FeaturePromotionFeature.PromotionFeatureBuilder) {

  private var listener: ListPluginViewStateStore? = null

  fun build(): PluginContentFactory<*> {
    // The local copy lets require smart cast it; without a listener build throws
    // IllegalArgumentException.
    val listener = this.listener
    require(listener != null) { "Cannot build feature promotion node without a listener" }
    return componentBuilder
        .withConfig(listener)
        .build()
  }

  fun setListener(listener: ListPluginViewStateStore): FeaturePromotionBuilder =
      this.apply {
        this.listener = listener
      }

}
