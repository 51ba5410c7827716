/*
 * Routes the PIN calculator login screen. As a StateScreenContract, it turns submitted credentials
 * into an authenticated navigation flow that flowManager runs.
 */
package authentication.lorsalin

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.authentication.AuthAction
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationViewModel
import app.flow.AuthenticatedNavigationFlowInput
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import app.wiring.authentication.StateScreenContract

internal class PinCalculatorLoginRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val authenticationStream: AuthenticationViewModel,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), StateScreenContract {

    /**
     * Wraps the credentials together with authenticationStream in an AuthAction.Credentials and
     * passes it to flowManager.execute. Nothing is returned or checked here.
     */
    override fun setState(credentials: AuthenticationCredentials) {
        flowManager.execute(AuthenticatedNavigationFlowInput(AuthAction.Credentials(credentials, authenticationStream)))
    }
}
