package app.overview.obnetor

import obnetor.DefaultAccountPreferenceView
import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor

/**
 * Router of the account default state preference node.
 */
class DefaultAccountController(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), DefaultAccountPreferenceView
