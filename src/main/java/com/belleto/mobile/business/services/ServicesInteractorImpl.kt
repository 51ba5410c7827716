/*
 * Resolves the services screen's plugin routers by looking up a router class in two plugin
 * registries, with the services registry taking priority over the general one. observeRouter runs
 * that lookup for each router value that flow() emits, and onActivate hands the current router to
 * both registries.
 */
package com.belleto.mobile.business.services

import app.factory.services.ServicesListener
import app.factory.services.ServicesScreen
import app.flow2.FlowNode
import app.router.RouterInteractor
import io.reactivex.Maybe
import prilaren.PluginRegistry
import kotlin.reflect.KClass

class ServicesInteractorImpl(
  private val generalPluginManager: PluginRegistry,
  private val servicesPluginManager: PluginRegistry
) : RouterInteractor<ServicesListener>(), ServicesScreen {

  override fun <N : FlowNode> observeRouter(pluginRouterClass: KClass<*>): Maybe<N> =
    flow().flatMapMaybe { this.pluginFor<N>(pluginRouterClass, it) }

  override fun onActivate() {
    val router = requireRouter()
    generalPluginManager.activate(router)
    servicesPluginManager.activate(router)
  }

  companion object {
    private fun <N : FlowNode> ServicesInteractorImpl.pluginFor(
      pluginRouterClass: KClass<*>,
      router: ServicesListener
    ): Maybe<N> =
      when {
        // The services registry is checked first, so a class registered in both resolves through
        // servicesPluginManager. A class found in neither throws inside the flatMapMaybe mapper,
        // which reaches subscribers as an error.
        servicesPluginManager.contains(pluginRouterClass) -> {
          servicesPluginManager.flowToPlugin<N>(pluginRouterClass, router)
        }
        generalPluginManager.contains(pluginRouterClass) -> {
          generalPluginManager.flowToPlugin<N>(pluginRouterClass, router)
        }
        else -> {
          throw IllegalStateException("No plugin defined for router class ${pluginRouterClass.simpleName}")
        }
      }
  }
}
