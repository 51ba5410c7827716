/*
 * Router for the phone verification node that implements NavigationScreen and JumpNodeEvents.
 * getNotifier returns the flow execution source passed to the constructor, unchanged.
 */
package app.phoneverification

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import navigation.NavigationScreen
import app.root.RootInteractor
import app.router.RouterInteractor

class PhoneNumberVerificationRouter(
  private val flowManager: FlowExecutionSource<RootInteractor>,
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) :
  Router(interactor, viewManager, viewDetails),
  NavigationScreen, JumpNodeEvents {
  override fun getNotifier(): FlowExecutionSource<RootInteractor> {
    return flowManager
  }
}
