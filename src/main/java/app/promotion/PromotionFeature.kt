package app.promotion

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import dralezo.DraleZoController

/**
 * Content factory for the promotion controller; the builder accepts an optional config.
 */
interface PromotionFeature : PluginContentFactory<DraleZoController> {

  interface PromotionFeatureBuilder {

    fun withConfig(config: ListPluginViewStateStore): PromotionFeatureBuilder

    fun build(): PromotionFeature
  }

}
