/*
 * Assembles the loading screen's ViewDetails from the overview loading layout, passing the
 * presenters and views as named arguments. It also builds a PluginRegistry from the injected
 * plugins and offers an empty plugin set.
 */
package app.setup

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import overview.OverviewLayoutRes
import prilaren.Plugin
import prilaren.PluginRegistry

internal object SetupModule {

    @JvmStatic
    fun createPresentation(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.ViewDetailsBuilder(OverviewLayoutRes.overviewLoadingLayout, presenters = presenters, views = views)

    @JvmStatic
    fun createPlugins(plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry =
        PluginRegistry(plugins)

    @JvmStatic
    fun emptyPlugins(): Set<Plugin> = emptySet()
}
