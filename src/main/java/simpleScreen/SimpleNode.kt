/*
 * A router node that passes its interactor, view manager and view details to PluginRouter in that
 * base's parameter order, and marks itself as a ComposedView.
 */
package simpleScreen

import app.common.ViewDetails
import app.common.ViewManager
import app.overview.loading.ComposedView
import app.router.RouterInteractor
import prilaren.PluginRouter

class SimpleNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(
    interactor,
    viewManager,
    viewDetails
), ComposedView {
}
