/*
 * Router for the alias linking node that also acts as a RefreshListener. On refresh it runs
 * TransferNoOpAction through the root flow manager and adds nothing else to the base Router.
 */
package app.talvanix

import app.architect.Router
import app.callbacks.RefreshListener
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import transfer.search.TransferNoOpAction

class AliasLinkingRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(
    interactor,
    viewManager,
    viewDetails
), RefreshListener {
    override fun onRefresh() {
        flowManager.execute(TransferNoOpAction)
    }
}
