/*
 * Adds the BaseView contract to PluginRouter and passes its three dependencies straight through.
 */
package app.di.builders

import app.common.ViewDetails
import app.common.ViewManager
import prilaren.PluginRouter
import app.router.BaseView
import app.router.RouterInteractor

/**
 * The superclass takes the view manager before the view details, the reverse of this constructor's
 * order.
 */
class PollingLoginPresenter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager) :
    PluginRouter(interactor, viewManager, viewDetails), BaseView
