/*
 * Declares the details router as a PluginRouter that also implements TransactionDetailsRouting,
 * passing interactor, view manager and view details to the base in that order.
 */
package app.transaction.viewstate

import app.common.ViewDetails
import app.common.ViewManager
import app.di.transactions2.TransactionDetailsRouting
import app.router.RouterInteractor
import prilaren.PluginRouter

class TransactionDetailsRouter(interactor: RouterInteractor<*>, viewDetails: ViewDetails, viewManager: ViewManager) :
    PluginRouter(interactor, viewManager, viewDetails),
    TransactionDetailsRouting
