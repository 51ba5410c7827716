/*
 * Combines Router, which receives the interactor and view manager, with the WidgetFlowNode
 * interface, and adds no members of its own.
 */
package app.factories.dashboard

import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor
import app.widget.di.WidgetFlowNode

class WidgetUpdateNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager,
) : Router(interactor, viewManager), WidgetFlowNode
