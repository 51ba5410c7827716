/*
 * Helpers for overview list plugins. One keeps only the plugins whose key the FeatureRepository
 * enables. Others build a key-to-mapper map and a list of renderer providers from a plugin list.
 */
package app.validation

import androidx.collection.ArrayMap
import app.feature3.FeatureRepository
import listplugin.ListPlugin
import listplugin.ListPluginMappedData
import listplugin.ListPluginRenderer
import app.overview.pluginlist.PluginListItem
import javax.inject.Provider

fun createPluginMap(
    overviewPlugins: List<ListPlugin>
): Map<String, (data: Any) -> ListPluginMappedData> {
    // The ArrayMap is presized to the list length. If two plugins share a key, the later plugin's
    // mapper replaces the earlier one.
    return overviewPlugins
        .associateTo(
            ArrayMap(overviewPlugins.size)
        ) { pluginSettings ->
            @Suppress("UNCHECKED_CAST")
            pluginSettings.key to pluginSettings.mappedData as (Any) -> ListPluginMappedData
        }
}

fun filterEnabledPlugins(
    featureRepository: FeatureRepository,
    overviewPlugins: Set<@JvmSuppressWildcards ListPlugin>
): List<ListPlugin> {
    return overviewPlugins
        .asSequence()
        .filter { pluginSettings -> featureRepository.isEnabled(pluginSettings.key) }
        .toList()
}

fun collectPluginFlows(
    overviewPlugins: List<ListPlugin>
): List<Provider<List<ListPluginRenderer<*>>>> {
    // The providers are collected without calling get, in the same order as the input plugins.
    return overviewPlugins
        .map { it.renderers }
}

fun toPluginViewModels(
    overviewPlugins: List<ListPlugin>
): List<PluginListItem> {
    return overviewPlugins
}
