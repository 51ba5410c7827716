/*
 * Handles the result of the Pega approve flow by passing the URL, given either as UrlComponents or
 * as a string, to openExternalUrl. It also passes the application context, the flow source and the
 * activity executor.
 */
package app.wiring.network

import android.app.Application
import app.architect.Router
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.root.RootInteractor as Flow
import app.pega3.PegaApproveFlow
import app.router.RouterInteractor
import functional.util.Either
import offers.openExternalUrl

class TopOffersRouter(
    private val flowManager: FlowExecutionSource<Flow>,
    private val context: Application,
    private val activityManager: ActivityExecutor,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PegaApproveFlow {

    override fun handleResult(url: Either<UrlComponents, String>) {
        url.openExternalUrl(context, flowManager, activityManager)
    }
}
