/*
 * Challenge screen router; passes interactor, view manager and view details straight to the base
 * Router.
 */
package challenge

import app.architect.Router
import app.challenge.ChallengeScreen
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

class ChallengeNode(
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), ChallengeScreen
