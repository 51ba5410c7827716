/*
 * Router that implements PresenterView: when confirmation is shown, it hands a new
 * CardsListFlowInput to the flow execution source, which is typed to RootInteractor. It adds
 * nothing else to PluginRouter.
 */
package factories.beta

import app.common.ViewDetails
import app.common.ViewManager
import app.di.cards.PresenterView
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import cards.CardsListFlowInput
import prilaren.PluginRouter

class NotAuthenticatedLoginPresenter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), PresenterView {

    override fun showConfirmation() {
        // Launch cards
        flowManager.execute(CardsListFlowInput())
    }
}
