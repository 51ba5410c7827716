/*
 * View contract that joins the base view and plugin container, with two loaders that each return a
 * Maybe of a navigation target.
 */
package app.authenticated2

import app.factory.customer.NavigationTarget
import app.flow.NavigationFlowTarget
import app.router.BaseView
import io.reactivex.Maybe as j_2
import prilaren.PluginContainer as PluginRouter

interface AccountsView : BaseView, PluginRouter {

    fun loadAccountList(): j_2<NavigationTarget>

    fun loadCardsExtended(): j_2<NavigationFlowTarget>
}
