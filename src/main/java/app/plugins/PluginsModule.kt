/*
 * Wraps the injected plugin set in a PluginRegistry; the default plugin set provided here is
 * empty.
 */
package app.plugins

import prilaren.Plugin
import prilaren.PluginRegistry

object PluginsModule {

    fun providePluginManager(plugins: Set<@JvmSuppressWildcards Plugin>) = PluginRegistry(plugins)

    fun provideDefaultPlugins() = setOf<Plugin>()
}
