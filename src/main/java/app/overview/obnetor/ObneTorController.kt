package app.overview.obnetor

import obnetor.ObneTorPreferenceView
import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor

/**
 * Router of the account default state preference node.
 */
class ObneTorController(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), ObneTorPreferenceView
