/*
 * Router that also serves as a PegaFlow. Each result it receives goes to openExternalUrl with the
 * stored application, flow manager and activity executor, which either opens a custom tab or runs
 * an ibank jump flow. Unlike the other nodes, it passes no view details to Router.
 */
package offers

import android.app.Application
import app.architect.Router
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.pega3.PegaFlow
import app.root.RootInteractor
import app.router.RouterInteractor
import functional.util.Either

class OffersNode(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val context: Application,
    private val activityManager: ActivityExecutor,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PegaFlow {

    override fun handleResult(url: Either<UrlComponents, String>) {
        url.openExternalUrl(context, flowManager, activityManager)
    }
}
