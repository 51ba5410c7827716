/*
 * Router for the not-authenticated overview screen: it passes the interactor, view manager and
 * view details straight to PluginRouter.
 */
package factories.epsilon

import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.lifecycle.ScreenCloseable
import app.overview4.OverviewFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor
import prilaren.PluginRouter

class NotAuthOverviewRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), ScreenCloseable {

    /**
     * Closing the screen hands a new OverviewFlowInput to the root flow manager to execute.
     */
    override fun closeScreen() = flowManager.execute(OverviewFlowInput())

}
