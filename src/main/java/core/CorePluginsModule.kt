/*
 * Supplies the core plugin registry, its plugin set and the services screen's view details, which
 * show it without custom transitions.
 */
package core

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.services.ServicesConstants
import prilaren.Plugin
import prilaren.PluginRegistry

internal object CorePluginsModule {
    @JvmStatic
    fun pluginSource(plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry {
        return PluginRegistry(plugins)
    }

    @JvmStatic
    fun corePlugins(): Set<@JvmSuppressWildcards Plugin> {
        // The set is empty, so the registry built above holds no plugins from this method.
        return setOf()
    }

    @JvmStatic
    fun overviewScreen(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: javax.inject.Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails {
        return ViewDetails.Simple(
            featureId = ServicesConstants.VIEW_ID,
            presenters = presenters,
            views = views
        )
    }

}
