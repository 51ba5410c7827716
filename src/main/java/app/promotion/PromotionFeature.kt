/*
 * Declares a promotion feature that makes content for a FeaturePromotionController, with a builder
 * that takes a ListPluginViewStateStore before build.
 */
package app.promotion

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import dralezo.FeaturePromotionController

interface PromotionFeature : PluginContentFactory<FeaturePromotionController> {

  interface PromotionFeatureBuilder {

    fun withConfig(config: ListPluginViewStateStore): PromotionFeatureBuilder

    fun build(): PromotionFeature
  }

}
