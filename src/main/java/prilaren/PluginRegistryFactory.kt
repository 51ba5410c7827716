/*
 * Builds a PluginRegistry from only those plugins that a feature repository allows.
 */
package prilaren

import androidx.collection.ArraySet
import app.feature3.FeatureRepository

/** createPluginRegistry in the form with the feature repository named first. */
@JvmName("createPluginRegistryOf")
fun createPluginRegistry(featureRepository: FeatureRepository, plugins: Set<Plugin>): PluginRegistry =
    featureRepository.createPluginRegistry(plugins)

fun FeatureRepository.createPluginRegistry(allPlugins: Set<Plugin>): PluginRegistry {
    // Plugins without an id always pass; a PluginWithId passes only when isEnabled returns true
    // for its id, and the result is an ArraySet sized to the input.
    return PluginRegistry(allPlugins.filterTo(ArraySet<Plugin>(allPlugins.size)) { plugin ->
        (plugin !is PluginWithId || isEnabled(plugin.pluginId))
    })
}
