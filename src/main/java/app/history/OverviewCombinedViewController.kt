/*
 * Overview router that reuses PluginRouter with the given interactor, view manager and view
 * details, and also implements IntroView.
 */
package app.history

import app.common.ViewDetails
import app.common.ViewManager
import intro.IntroView
import prilaren.PluginRouter
import app.router.RouterInteractor

class OverviewCombinedViewController(
	interactor: RouterInteractor<*>,
	viewDetails: ViewDetails,
	viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), IntroView
