/*
 * Builds a PluginRegistry from a plugin set, and narrows feature plugins to the ones the
 * repository enables by id.
 */
package app.promotion

import androidx.collection.ArraySet
import app.feature3.FeatureRepository
import app.plugin.FeaturePlugin
import prilaren.Plugin
import prilaren.PluginRegistry

object FeaturePlugins {

  @JvmStatic
  fun createPluginRegistry(plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry {
    return PluginRegistry(plugins)
  }

  @JvmStatic
  fun filterEnabledPlugins(
    featureRepository: FeatureRepository,
    plugins: Set<@JvmSuppressWildcards FeaturePlugin>
  ): Set<Plugin> {
    val filterEnabled = plugins.filterTo(ArraySet(plugins.size), {
      // Both checks must hold: a plugin that is enabled but whose feature key is marked required
      // is dropped. The ArraySet is presized to the input count.
      featureRepository.isEnabled(it.pluginId) && !featureRepository.isRequired(it.featureKey)
    })

    return filterEnabled
  }
}
