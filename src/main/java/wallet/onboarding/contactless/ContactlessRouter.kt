/*
 * Router for the contactless onboarding screen; it passes its interactor, view manager and view
 * details on to Router and also implements RouterNode.
 */
package wallet.onboarding.contactless

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import app.router.RouterNode as ViewRouter

class ContactlessRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails),
    ViewRouter
