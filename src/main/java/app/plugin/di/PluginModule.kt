package app.plugin.di

import prilaren.Plugin
import prilaren.PluginRegistry

/**
 * The root component's plugin module (PluginFactory and PluginSetFactory call it): the root's
 * registry over the root's plugin set, which this module leaves empty.
 */
object PluginModule {

    @JvmStatic
    fun provideRegistry(plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry = PluginRegistry(plugins)

    @JvmStatic
    fun providePlugins(): Set<Plugin> = emptySet()
}
