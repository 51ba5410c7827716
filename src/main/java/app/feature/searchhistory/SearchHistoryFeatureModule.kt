/*
 * Registers the overview search history as a list plugin with a state value of 0 and AccountNode
 * as router class.
 */
package app.feature.searchhistory

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.overview7.AccountNode
import kotlin.reflect.KClass
import fentera.OverviewSearchHistoryBuilder

object SearchHistoryFeatureModule {

  fun createFeature(
      builder: OverviewSearchHistoryBuilder
  ): PluginMetadata {
    return object : PluginMetadata {
      override val key: String = "feature_overview_search_history"

      override val state: Int = 0

      override val routerClass: KClass<*> = AccountNode::class

      /**
       * Each call sets the state store as the builder's listener and builds from the same shared
       * builder, turning the store into plugin content.
       */
      override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
        get() = { listPluginViewStateStore ->
          builder
              .setListener(listener = listPluginViewStateStore)
              .build()
        }
    }
  }
}
