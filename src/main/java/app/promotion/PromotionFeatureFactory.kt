/*
 * Describes the promotion entry as PluginMetadata with a fixed key, a state value and
 * FeaturePromotionPlugin as its router class.
 */
package app.promotion

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.overview.promotion.FeaturePromotionPlugin
import dralezo.FeaturePromotionBuilder
import kotlin.reflect.KClass

object PromotionFeatureFactory {

  @JvmStatic
  fun createPromotionPlugin(
    builder: FeaturePromotionBuilder
  ): PluginMetadata {
    return object : PluginMetadata {

      override val key: String = "feature_promotion"
      override val state: Int = 350
      override val routerClass: KClass<*> = FeaturePromotionPlugin::class

      /**
       * The getter returns a fresh lambda on each read. Each call of that lambda sets the store as
       * the shared builder's listener and returns what build() gives.
       */
      override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
        get() = {
          builder.setListener(it).build()
        }
    }
  }
}
