package wallet.onboarding.contactless

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import app.router.ViewRouter

/**
 * Adds nothing to Router. It only marks it as a ViewRouter.
 */
class ContactlessRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails),
    ViewRouter
