/*
 * Wraps the injected plugin set in a PluginRegistry, and emptyPlugins supplies an empty plugin
 * set.
 */
package app.plugins.defaults

import prilaren.Plugin
import prilaren.PluginRegistry

internal object DefaultPluginsModule {

    @JvmStatic
    fun createPlugins(plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry =
        PluginRegistry(plugins)

    @JvmStatic
    fun emptyPlugins(): Set<Plugin> = emptySet()
}
