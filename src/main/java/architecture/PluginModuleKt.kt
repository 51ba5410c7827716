/*
 * Dependency wiring helpers: wrap plugins in a registry, supply an empty plugin set, and build
 * view details.
 */
package architecture

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.services.ServicesDefaults
import javax.inject.Provider
import prilaren.Plugin
import prilaren.PluginRegistry

internal fun createPluginRegistry(plugins: Set<Plugin>): PluginRegistry {
  return PluginRegistry(plugins)
}

internal fun emptyPlugins(): Set<Plugin> {
  return setOf<Plugin>()
}

internal fun createViewManager(
  presenters: Map<Class<*>, PresenterFactory>,
  views: Provider<Set<ViewListener>>
): ViewDetails {
  // Uses the default services root with the given presenter factories; the views come through a
  // Provider, so they are resolved only when asked.
  return ViewDetails.ViewDetailsBuilder(ServicesDefaults.defaultRoot, presenters = presenters, views = views)
}
