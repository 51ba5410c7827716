/*
 * Supplies the not-authenticated overview screen with an empty default plugin set, a
 * PluginRegistry over whatever plugins it is given, and ViewDetails that bind its layout to the
 * presenter factories and view listeners.
 */
@file:JvmName("ModulesKt")

package app.feature.modules

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import overview.OverviewLayoutRes
import prilaren.Plugin
import prilaren.PluginRegistry

internal fun emptyPlugins(): Set<Plugin> = emptySet()

internal fun createPluginRegistry(plugins: Set<Plugin>): PluginRegistry {
    return PluginRegistry(plugins)
}

internal fun createPresenters(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.ViewDetailsBuilder(
        layoutId = OverviewLayoutRes.notAuthOverviewLayout,
        presenters = presenters,
        views = views
    )
}
