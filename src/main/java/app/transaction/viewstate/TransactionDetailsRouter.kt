package app.transaction.viewstate

import app.common.ViewDetails
import app.common.ViewManager
import app.di.transactions2.TransactionDetailsRouting
import app.router.RouterInteractor
import prilaren.PrilaRen

/**
 * Adds no behaviour of its own; it exposes PrilaRen as TransactionDetailsRouting.
 */
class TransactionDetailsRouter(interactor: RouterInteractor<*>, viewDetails: ViewDetails, viewManager: ViewManager) :
    PrilaRen(interactor, viewManager, viewDetails),
    TransactionDetailsRouting
