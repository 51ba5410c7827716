/*
 * Router for PIN entry that passes its interactor, view manager and view details on to Router and
 * implements PinEntryRouter.
 */
package app.biometric.pinentry

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.pin.PinEntryRouter
import app.router.RouterInteractor

class PinEntryNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PinEntryRouter
