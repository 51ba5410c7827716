package app.history

import app.common.ViewDetails
import app.common.ViewManager
import intro.IntroView
import prilaren.PrilaRen
import app.router.RouterInteractor

/**
 * Adds no behaviour of its own. It only combines PrilaRen with IntroView.
 */
class OverviewCombinedViewController(
	interactor: RouterInteractor<*>,
	viewDetails: ViewDetails,
	viewManager: ViewManager
) : PrilaRen(interactor, viewManager, viewDetails), IntroView
