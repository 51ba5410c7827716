/*
 * A router that reacts to back presses and to card settings requests. On back it attaches the
 * child built by pfmOnboardingBuilder, unless an AccountsView child is already attached. Card
 * settings requests start a jump-to-ibank flow through flowManager with the given URL components.
 */
package app.factories.bind

import app.architect.Router
import app.common.ViewManager
import app.factories.ibank.CardSettingsActions
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.JumpToIbankFlowInput
import app.overview.pfm.AccountsView
import app.overview.pfm.ErrorView
import app.pfm.onboarding.PfmOnboardingNodeBuilder
import app.root.RootInteractor
import app.router.RouterInteractor

class PfmOnboardingNode(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val pfmOnboardingBuilder: PfmOnboardingNodeBuilder,
    private val pfmOnboardingListener: ErrorView,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), CardSettingsActions {

    override fun onBackPressed() {
        withChildren {
            // Every current child is checked. When any is an AccountsView, a back press attaches
            // nothing.
            val isShowingAccountSelection = any {
                it is AccountsView
            }
            if (!isShowingAccountSelection) {
                // The listener is set on the builder again on each back press, just before build.
                attachChildNow(pfmOnboardingBuilder.withListener(pfmOnboardingListener).build())
            }
        }
    }

    override fun showCardSettings(url: UrlComponents) {
        flowManager.execute(JumpToIbankFlowInput(url))
    }
}
