package simpleScreen

import app.common.ViewDetails
import app.common.ViewManager
import app.overview.loading.ComposedView
import app.router.RouterInteractor
import prilaren.PrilaRen

/**
 * Adds no behaviour of its own; routing comes from PrilaRen.
 */
class SimpleNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PrilaRen(
    interactor,
    viewManager,
    viewDetails
), ComposedView {
}
