/*
 * Routes the polling login screen's authentication request into the navigation flow.
 * openAuthentication wraps the credentials, together with the injected authentication view model,
 * in a credentials auth action and hands it to the flow manager as authenticated navigation input,
 * while other routing comes from the Router base class.
 */
package app.di.providers

import app.architect.Router
import app.cards.presenter.CardsRouter
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.authentication.AuthAction
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationViewModel
import app.flow.AuthenticatedNavigationFlowInput
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor

class PollingLoginRouter(
  private val flowManager: FlowExecutionSource<RootInteractor>,
  private val authenticationStream: AuthenticationViewModel,
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager,
) : Router(interactor, viewManager, viewDetails), CardsRouter {

  override fun openAuthentication(credentials: AuthenticationCredentials) {
    flowManager.execute(AuthenticatedNavigationFlowInput(AuthAction.Credentials(credentials, authenticationStream)))
  }
}
