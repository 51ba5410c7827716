/*
 * Router for the PIN challenge node that also acts as a MessagePresenter, passing its dependencies
 * to Router.
 */
package app.calleza

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.bririnia.MessagePresenter
import app.router.RouterInteractor

class PinChallengeRouter(
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), MessagePresenter
