/*
 * Routes the overview search screen as a plugin router; navigating to another router attaches it
 * as a child at once.
 */
package app.overview.search3

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.factory.search.OverviewSearchRouter
import app.router.RouterInteractor
import prilaren.PluginRouter

class OverviewSearchScreen(interactor: RouterInteractor<*>, viewDetails: ViewDetails, viewManager: ViewManager)
    : PluginRouter(interactor, viewManager, viewDetails), OverviewSearchRouter {

    override fun navigateTo(router: Router) = attachChildNow(router)
}
