/*
 * Router that, on start, attaches a PFM onboarding child built with pfmOnboardingListener unless a
 * child that is an AccountsView already exists. On stop, it removes the children that
 * OnboardingChildFilter accepts, which are those that are AccountsView.
 */
package expensedetails

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.overview.pfm.AccountsView
import app.overview.pfm.ErrorView
import app.pfm.onboarding.PfmOnboardingNodeBuilder
import app.router.RouterInteractor
import app.widget2.LifecycleListener

class ExpenseOnboardingPresenter(
    private val pfmOnboardingBuilder: PfmOnboardingNodeBuilder,
    private val pfmOnboardingListener: ErrorView,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), LifecycleListener {

    override fun onStart() {

        withInspectingChildren {

            // This same AccountsView type test is what OnboardingChildFilter uses when removing
            // children in onStop.
            val hasAccountsView = any { it is AccountsView }

            if (!hasAccountsView) {
                attachChildNow(
                    pfmOnboardingBuilder.withListener(pfmOnboardingListener).build()
                )
            }
        }

    }

    override fun onStop() {
        removeChildrenIfNow(OnboardingChildFilter)
    }

    /**
     * Matches a router only when it is an AccountsView.
     */
    object OnboardingChildFilter: (Router) -> Boolean {
        override fun invoke(it: Router) = isOnboardingView(it)
        private fun isOnboardingView(it: Router) = it is AccountsView
    }
}
