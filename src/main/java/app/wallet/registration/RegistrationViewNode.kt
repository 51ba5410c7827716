/*
 * Router for a view-backed screen that forwards its interactor, view manager and view details to
 * the Router base and implements BaseViewRouter.
 */
package app.wallet.registration

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.BaseViewRouter
import app.router.RouterInteractor

class RegistrationViewNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), BaseViewRouter
