package app.analytics

import app.common.ViewDetails
import app.common.ViewManager
import app.router.BaseView
import app.router.RouterInteractor
import prilaren.PrilaRen

/**
 * Adds no behaviour of its own. It only joins PrilaRen with the BaseView type.
 */
class InteractorController(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) :
    PrilaRen(interactor, viewManager, viewDetails),
    BaseView
