/*
 * Sets up the logged-out screen: empty defaults for navigation and login plugins, one registry
 * joining both sets, and ViewDetails for its layout.
 */
@file:JvmName("LoggedOutPluginsKt")

package app.login.plugins

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import loggedout.LoggedOutLayoutRes
import prilaren.Plugin
import prilaren.PluginRegistry

internal fun emptyNavigationPlugins(): Set<Plugin> = emptySet()

internal fun createPluginRegistry(
    loggedOutNavigationItemPlugins: Set<Plugin>,
    recurringLoginPlugins: Set<Plugin>
): PluginRegistry {
    // Set union, so a plugin found in both sets appears once, judged by its equality.
    return PluginRegistry(loggedOutNavigationItemPlugins + recurringLoginPlugins)
}

internal fun emptyLoginPlugins(): Set<Plugin> = emptySet()

internal fun createPresenters(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.ViewDetailsBuilder(
        layoutId = LoggedOutLayoutRes.loggedOutLayout,
        presenters = presenters,
        views = views
    )
}
