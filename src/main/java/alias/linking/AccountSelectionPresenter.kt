/*
 * Router that shows the account-selection child when asked and removes it again. navigateTo
 * attaches a child built with the stored callback and the given account id, and goBack detaches
 * the children that implement AccountSummaryListener.
 */
package alias.linking

import account.selection.AccountCallback
import account.selection.AccountSummaryListener
import account.selection.AccountSelectionBuilder
import app.alias.factory.SessionNavigator
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

internal class AccountSelectionPresenter(
    private val accountSelectionBuilder: AccountSelectionBuilder,
    private val accountSelectionListener: AccountCallback,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), SessionNavigator {

    override fun navigateTo(selectedAccountId: String) {
        withInspectingChildren {
            // A child is attached only when none of the inspected children is already an
            // AccountSummaryListener, so repeated calls do not stack a second selection screen.
            val isViewAttached = any { it is AccountSummaryListener }

            if (!isViewAttached) {
                attachChildNow(accountSelectionBuilder
                    .listener(accountSelectionListener)
                    .accountId(selectedAccountId)
                    .build())
            }
        }
    }

    override fun goBack() {
        removeChildrenIfNow(this,
            AccountSelectionViewFilter
        )
    }

    /**
     * Predicate handed to removeChildrenIfNow; it matches the same child type that navigateTo
     * checks for.
     */
    private object AccountSelectionViewFilter : (Router) -> Boolean {
        override fun invoke(p1: Router): Boolean = p1 is AccountSummaryListener
    }
}
