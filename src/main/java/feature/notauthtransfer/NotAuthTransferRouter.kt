/*
 * Plugin router for the not-authenticated transfer screen. When the screen closes, it starts the
 * transfer flow by handing TransferFlowInput to the flow execution source.
 */
package feature.notauthtransfer

import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import app.screens.ScreenCallbacks
import app.transfer.TransferFlowInput
import prilaren.PluginRouter

class NotAuthTransferRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), ScreenCallbacks {

    override fun onScreenClosed() {
        flowManager.execute(TransferFlowInput)
    }
}
