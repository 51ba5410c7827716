/*
 * Declares a plugin router that is also a TransactionsView. Note that PluginRouter takes the view
 * manager before the view details, the reverse of this constructor's order.
 */
package app.overview.search2

import app.common.ViewDetails
import app.common.ViewManager
import app.overview3.TransactionsView
import app.router.RouterInteractor
import prilaren.PluginRouter

class OverviewSearchPluginPresenter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), TransactionsView
