/*
 * Router that attaches the onboarding child when a session starts and removes AccountsView
 * children when it ends.
 */
package app.pfm.ui

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.overview.pfm.AccountsView
import app.overview.pfm.ErrorView
import app.pfm.onboarding.PfmOnboardingNodeBuilder
import app.router.RouterInteractor
import app.session5.SessionPresenter

class PfmOnboardingNode(private val pfmOnboardingBuilder: PfmOnboardingNodeBuilder,
                        private val pfmOnboardingListener: ErrorView,
                        interactor: RouterInteractor<*>,
                        viewDetails: ViewDetails,
                        viewManager: ViewManager) : Router(interactor, viewManager, viewDetails), SessionPresenter {

    override fun startSession() {
        // Looks at the current children and attaches the onboarding router, built with the error
        // view as its listener. It does this only when no child is an AccountsView.
        withInspectingChildren({
            if (none { it is AccountsView }) {
                attachChildNow(pfmOnboardingBuilder.withListener(pfmOnboardingListener).router)
            }
        })
    }

    override fun endSession() {
        removeChildrenIfNow({ it is AccountsView })
    }
}
