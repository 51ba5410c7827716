package app.milador

import app.accounts2.AccountListScreen
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

/**
 * Router for the google pay card selection node.
 */

class GooglePayCardSelectionRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AccountListScreen
