/*
 * Plugin router for the signed-out services area that runs the no-op services navigation through
 * the shared flow executor whenever its plugin is shown. All other routing behaviour comes from
 * PluginRouter.
 */
package app.notauth

import app.common.ViewDetails
import app.common.ViewManager
import app.factory.services.NoOpServicesNavigation
import app.flow2.FlowExecutionSource
import app.notauth.di.RefreshablePlugin
import app.root.RootInteractor
import app.router.RouterInteractor
import prilaren.PluginRouter

class NotAuthServicesRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), RefreshablePlugin {

  override fun onPluginShown() {
    flowManager.execute(NoOpServicesNavigation)
  }
}
