/*
 * Routes the message center access screen through the base router and acts as a flow screen whose
 * notifier is the injected flow execution source over the root interactor.
 */
package messagecenter

import app.architect.Router as AppRouter
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.messagecenter.FlowScreen
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.root.RootInteractor
import app.router.RouterInteractor

class MessageCenterAccessNode(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : AppRouter(interactor, viewManager, viewDetails), FlowScreen, JumpNodeEvents {

    override fun getNotifier() =
        flowManager

}
