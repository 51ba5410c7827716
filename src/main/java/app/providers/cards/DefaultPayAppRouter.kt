/*
 * Router for the default pay app screen; it only forwards interactor, view manager and view
 * details to Router and adds the BaseView type.
 */
package app.providers.cards

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.BaseView
import app.router.RouterInteractor

class DefaultPayAppRouter (
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
)
    : Router(interactor, viewManager, viewDetails), BaseView
