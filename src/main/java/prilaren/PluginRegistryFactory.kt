package prilaren

import app.feature3.FeatureRepository

/**
 * Plugins without an id are always kept; plugins with an id are kept only when isEnabled returns
 * true for it.
 */
fun FeatureRepository.createPluginRegistry(allPlugins: Set<Plugin>): PluginRegistry {
    return PluginRegistry(allPlugins.filterTo(q.b_2<Plugin>(allPlugins.size)) { plugin ->
        (plugin !is PluginWithId || isEnabled(plugin.pluginId))
    })
}
