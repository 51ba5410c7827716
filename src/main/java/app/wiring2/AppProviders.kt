/*
 * Provider functions for app wiring: one combines presenter factories and view listeners into a
 * composite ViewDetails, and the other two build a PluginRegistry from a plugin set or supply an
 * empty plugin set.
 */
package app.wiring2

import app.common.ViewDetails
import app.common.ViewListener
import app.transfer2.TransferDefaults
import app.architect.PresenterFactory
import javax.inject.Provider
import prilaren.Plugin
import prilaren.PluginRegistry

object AppProviders {
    @JvmStatic
    fun createPresenterFactory(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<ViewListener>>,
    ): ViewDetails {
        // View listeners are passed on as a Provider, so the set itself is not requested here.
        return ViewDetails.Composite(TransferDefaults.instance, presenters = presenters, views = views)
    }

    @JvmStatic
    fun providePlugins(plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry {
        return PluginRegistry(plugins)
    }

    @JvmStatic
    fun emptyPlugins(): Set<Plugin> {
        return emptySet()
    }
}
