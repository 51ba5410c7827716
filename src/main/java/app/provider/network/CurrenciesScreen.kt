/*
 * Router for the currencies screen that also acts as OverviewJumpView and JumpNodeEvents. Its
 * notifier is the flow execution source given at construction.
 */
package app.provider.network

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.overview.OverviewJumpView
import app.root.RootInteractor
import app.router.RouterInteractor

class CurrenciesScreen(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), OverviewJumpView, JumpNodeEvents {
    override fun getNotifier() = flowManager
}
