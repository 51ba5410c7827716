/*
 * Router for the detailed transfer screen that takes all its behaviour from PluginRouter and also
 * counts as a TransferFlowScreen.
 */
package app.factories.runtime

import app.common.ViewDetails
import app.common.ViewManager
import app.factory.transfer.TransferFlowScreen
import prilaren.PluginRouter
import app.router.RouterInteractor

/**
 * viewManager is passed before viewDetails in the super call, the reverse of this constructor's
 * own order.
 */
class TransferDetailedRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails),
    TransferFlowScreen {

}
