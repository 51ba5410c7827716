/*
 * Routes the standing-order view's show request by executing a jump-to-ibank flow with the given
 * URL components through the root flow manager; everything else comes from the Router base class.
 */
package overview.saving.topup

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.JumpToIbankFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor
import app.standingorder2.StandingOrderView

class RegularTopupRouter constructor(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), StandingOrderView {

    override fun showStandingOrder(url: UrlComponents) {
        flowManager.execute(JumpToIbankFlowInput(url))
    }

}
