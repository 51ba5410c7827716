/*
 * Handles attachView for the settings router by running the jump-to-ibank flow for the given URL
 * through the flow executor. No view is attached here.
 */
package app.factories.core4

import app.architect.Router
import app.common.ViewManager
import app.di.overview2.SettingsRouter
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.JumpToIbankFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor

class OverviewLoanOfferRouter(
	private val flowManager: FlowExecutionSource<RootInteractor>,
	interactor: RouterInteractor<*>,
	viewManager: ViewManager
) : Router(interactor, viewManager), SettingsRouter {

	override fun attachView(url: UrlComponents) {
		flowManager.execute(JumpToIbankFlowInput(url))
	}
}
