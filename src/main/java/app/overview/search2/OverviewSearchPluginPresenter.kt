package app.overview.search2

import app.common.ViewDetails
import app.common.ViewManager
import app.overview3.TransactionsView
import app.router.RouterInteractor
import prilaren.PrilaRen

/**
 * Adds no behaviour of its own. Arguments reach PrilaRen as interactor, viewManager,
 * viewDetails, not in constructor order.
 */
class OverviewSearchPluginPresenter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PrilaRen(interactor, viewManager, viewDetails), TransactionsView
