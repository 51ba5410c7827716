/*
 * Declares a router type that passes its interactor, view manager and view details to PluginRouter
 * in that order, and also implements BaseView without adding members.
 */
package app.analytics

import app.common.ViewDetails
import app.common.ViewManager
import app.router.BaseView
import app.router.RouterInteractor
import prilaren.PluginRouter

class InteractorController(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) :
    PluginRouter(interactor, viewManager, viewDetails),
    BaseView
