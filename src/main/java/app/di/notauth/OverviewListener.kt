/*
 * Listener contract that exposes a stream of navigation targets and, through its parent interface,
 * plugin router access.
 */
package app.di.notauth

import b40.j_2
import app.flow.NavigationFlowTarget
import prilaren.PluginRouterProvider

interface OverviewListener : PluginRouterProvider {

    fun observeState(): j_2<NavigationFlowTarget>
}
