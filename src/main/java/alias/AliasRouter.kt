/*
 * Router for the alias screen that answers the view's calls. showLoading attaches a child built
 * from the confirmation dialog builder with UnlinkConfirmationDialogConfig, hideLoading removes
 * any TaggedFlow children, and showError sends the AliasOffboardingSuccess analytics event.
 */
package alias

import alias.flow.AliasOffboardingSuccess
import analytics.AnalyticsTracker
import app.alias.AliasView as AliasRouting
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import app.router.RouterInteractor
import confirmation2.ConfirmationDialogBuilder

class AliasRouter(
    private val analyticsManager: AnalyticsTracker,
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val confirmationDialogListener: Flow,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AliasRouting {

    override fun showLoading() {
        withChildren { children ->
            if (children.none { it is TaggedFlow }) {
                attachChildNow(
                    confirmationDialogBuilder
                        .setListener(confirmationDialogListener)
                        .setInformation(UnlinkConfirmationDialogConfig)
                        .getRouter()
                )
            }
        }
    }

    override fun hideLoading() {
        removeChildrenIfNow { it is TaggedFlow }
    }

    override fun showError() {
        analyticsManager.trackEvent(AliasOffboardingSuccess)
    }
}
