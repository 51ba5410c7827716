/*
 * Wraps the injected plugin set in a PluginRegistry, and emptyPlugins supplies an empty plugin
 * set.
 */
package app.feature.plugins

import prilaren.Plugin
import prilaren.PluginRegistry

internal object PluginsModule {

    @JvmStatic
    fun createPlugins(plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry =
        PluginRegistry(plugins)

    @JvmStatic
    fun emptyPlugins(): Set<Plugin> = emptySet()
}
