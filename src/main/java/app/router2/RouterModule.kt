/*
 * Builds a PluginRegistry from the injected plugins and offers an empty plugin set. It also
 * assembles this screen's ViewDetails from the card layout with the injected presenters and views.
 */
package app.router2

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import app.factories.CardLayoutRes
import prilaren.Plugin
import prilaren.PluginRegistry

internal object RouterModule {

    @JvmStatic
    fun createPlugins(plugins: Set<@JvmSuppressWildcards Plugin>): PluginRegistry =
        PluginRegistry(plugins)

    @JvmStatic
    fun emptyPlugins(): Set<Plugin> = emptySet()

    @JvmStatic
    fun createPresentation(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<@kotlin.jvm.JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.ViewDetailsBuilder(CardLayoutRes, null, presenters, views)
}
