/*
 * Hands the interactor, view manager and view details to the Router base in that order and adds
 * CryptoKeyProvider, with no members of its own.
 */
package nearby.resolving

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.nearby.CryptoKeyProvider
import app.router.RouterInteractor

class NearbyAccountResolvingRouter(
      interactor: RouterInteractor<*>,
      viewDetails: ViewDetails,
      viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), CryptoKeyProvider
