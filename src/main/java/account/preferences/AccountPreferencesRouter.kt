/*
 * Shows and hides a preferences child as a dialog. showError builds a child from the node builder
 * with the refresh listener and the given account id, then attaches it at once. closeDialog
 * removes MessagingScreen children. showError attaches nothing while any MessagingScreen child is
 * already attached, so a repeated call does not add a second copy.
 */
package account.preferences

import app.accountpreferences.DialogPresenter
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.messaging.MessagingScreen
import app.messaging.Refreshable
import app.overview.accountpreferences.AccountPreferencesNodeBuilder
import app.router.RouterInteractor

class AccountPreferencesRouter(
    private val accountPreferencesBuilder: AccountPreferencesNodeBuilder,
    private val accountPreferencesListener: Refreshable,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, view = viewDetails), DialogPresenter {
    override fun showError(accountId: String) {
        withInspectingChildren {
            // Only attach the preferences child if none is attached yet
            if (this.none { it is MessagingScreen }) {
                attachChildNow(
                    accountPreferencesBuilder
                        .setListener(accountPreferencesListener)
                        .setAccountId(accountId)
                        .build()
                )
            }
        }
    }

    override fun closeDialog() {
        // This removes every child that is a MessagingScreen. If none is attached, nothing is
        // removed.
        removeChildrenIfNow {
            it is MessagingScreen
        }
    }
}
