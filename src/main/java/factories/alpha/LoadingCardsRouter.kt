/*
 * Handles an expired session by attaching the router from the injected
 * WalletSetupComponentProvider as the only child, but only while no NavigationFlowView is among
 * the inspected children; otherwise it does nothing.
 */
package factories.alpha

import app.architect.Router
import app.common.ViewManager
import app.factories.refresh.SessionActions
import app.flow.NavigationFlowView
import app.router.RouterInteractor
import wallet.setup.WalletSetupComponentProvider

class LoadingCardsRouter(
    private val loadingNavigationBuilder: WalletSetupComponentProvider,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), SessionActions {

    override fun showSessionExpired() {
        withInspectingChildren {
            // only when no navigation flow is shown yet
            if (isEmpty() || none { it is NavigationFlowView }) {
                attachOnlyChildNow(loadingNavigationBuilder.router)
            }
        }
    }
}
