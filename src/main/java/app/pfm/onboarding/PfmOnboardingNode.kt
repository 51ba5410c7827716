/*
 * Router node for the pfm onboarding screen; it adds no members of its own, only passing the
 * interactor, view manager and view details to Router while also being an AccountsView.
 */
package app.pfm.onboarding

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.overview.pfm.AccountsView
import app.router.RouterInteractor

class PfmOnboardingNode(
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
): AccountsView,
  Router(interactor, viewManager, viewDetails)
