/*
 * Gives its router to the plugin registry on activation. It lets callers look up a flow node of
 * type N for a given router class, using the value reached through the interactor's flow.
 */
package com.belleto.mobile.business.customer.background

import app.factory.customer.NavigationHost
import app.factory.customer.NavigationTarget
import app.flow2.FlowNode
import app.router.RouterInteractor
import io.reactivex.Maybe
import kotlin.reflect.KClass
import prilaren.PluginRegistry

internal class SelectedTorroFenInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<NavigationHost>(), NavigationTarget {

    override fun onActivate() {
        pluginManager.activate(route())
    }

    override fun <N : FlowNode> observeRouter(pluginRouterClass: KClass<*>): Maybe<N> {
        // Each value from flow() is passed with the unchanged router class to flowToPlugin, and
        // the result stays a Maybe, so it can complete empty.
        return flow().flatMapMaybe {
            pluginManager.flowToPlugin<N>(pluginRouterClass, it)
        }
    }
}
