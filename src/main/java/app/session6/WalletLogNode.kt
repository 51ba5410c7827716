/*
 * Router subclass that adds no behaviour of its own beyond also implementing ConfirmationView.
 */
package app.session6

import app.architect.Router
import app.authentication.confirm.ConfirmationView
import app.common.ViewManager
import app.router.RouterInteractor

class WalletLogNode(
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), ConfirmationView
