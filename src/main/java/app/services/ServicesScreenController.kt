/*
 * Routes the services screen by passing its interactor, view manager and view details, in that
 * order, to PluginRouter.
 */
package app.services

import app.common.ViewDetails
import app.common.ViewManager
import app.factory.services.ServicesListener
import app.router.RouterInteractor
import prilaren.PluginRouter

class ServicesScreenController(
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), ServicesListener
