package app.feature

import app.common.ViewDetails
import app.common.ViewManager
import prilaren.PrilaRen
import app.router.RouterInteractor
import app.router.RouterNode as ViewRouter

/**
 * Adds no members; all routing behaviour comes from PrilaRen.
 */
class ScreenPresenter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PrilaRen(interactor, viewManager, viewDetails),
    ViewRouter
