/*
 * Router node that, on each privacy refresh, attaches the clear-data confirmation dialog as its
 * only child, configured with the node's flow listener and the clear-data dialog strings.
 */
package app.cleardata

import app.architect.Router
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import app.privacy2.PrivacyRefreshable
import app.router.RouterInteractor
import confirmation2.ConfirmationDialogBuilder

class ClearDataConfirmationNode(
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val confirmationDialogListener: Flow,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PrivacyRefreshable {

    override fun refresh() {
        withChildren { children ->
            if (children.none { it is TaggedFlow }) {
                attachOnlyChildNow(confirmationDialogBuilder
                    .setListener(confirmationDialogListener)
                    .setInformation(ClearDataDialogStrings)
                    .getRouter()
                )
            }
        }
    }
}
