package app.factories.runtime

import app.common.ViewDetails
import app.common.ViewManager
import app.factory.transfer.TransferFlowScreen
import prilaren.PrilaRen
import app.router.RouterInteractor

/**
 * Plugin router for the detailed transfer screen. It adds no members beyond PrilaRen and
 * TransferFlowScreen.
 */
class TransferDetailedRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PrilaRen(interactor, viewManager, viewDetails),
    TransferFlowScreen {

}
