/*
 * Routes account actions from the overview. Two actions attach child screens, but only when no
 * child of the matching type is already present. Two others remove those children again. The
 * remaining actions copy or share the IBAN without changing the children. openAccount is paired
 * with openSettings through RestoreView children, and openTransfer is paired with refresh through
 * OverviewNavigator children.
 */
package app.accounts.overview

import accounts.overview.OverviewDetailedInitialData
import accounts.overview.OverviewDetailedNodeBuilder
import app.architect.Router
import app.bottomsheet.BottomSheetBuilder
import app.clipboard.TextCopier
import app.common.ViewManager
import app.common2.shareText
import app.device2.ActivityExecutor
import app.overview.accounts.OverviewNavigator
import app.overview.accounts.OverviewRefreshable
import restore.RestoreCallback
import restore.RestoreView
import app.router.RouterInteractor
import overview.IbanActionsItem
import overview.StringResources
import overview2.OverviewActions

class OverviewDetailedNode(
    private val activityManager: ActivityExecutor,
    private val clipboard: TextCopier,
    private val bottomSheetDialogBuilder: BottomSheetBuilder,
    private val overviewDetailedBuilder: OverviewDetailedNodeBuilder,
    private val overviewDetailedListener: OverviewRefreshable,
    private val bottomSheetDialogListener: RestoreCallback,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), OverviewActions {
    /**
     * This method should display a bottom sheet dialog with options for users for account.
     *
     * It should ignore the request if the bottom sheet is already shown.
     */
    override fun openAccount(accountIban: String) {
        // The check and the attach run inside one withInspectingChildren block, so they see the
        // same child list.
        withInspectingChildren {
            if (none { view -> view is RestoreView }) {
                attachChildNow(bottomSheetDialogBuilder
                    .setInformation(IbanActionsItem(accountIban))
                    .setParentNode(bottomSheetDialogListener)
                    .build())
            }
        }
    }

    override fun openPayment(accountIban: String) {
        // The IBAN is copied to the clipboard with a fixed label. No child screen is opened.
        clipboard.copyText(accountIban, StringResources.ibanClipboardLabel)
    }

    override fun openTransfer(selectedAccountId: String, iban: String, name: String) {
        withInspectingChildren {
            // This attaches at most one OverviewNavigator child. Further transfer requests are
            // ignored while it is attached.
            if (none { view -> view is OverviewNavigator }) {
                attachChildNow(overviewDetailedBuilder
                    .withInitialData(OverviewDetailedInitialData(selectedAccountId, iban, name))
                    .withListener(overviewDetailedListener)
                    .router)
            }
        }
    }

    override fun openDetails(accountIban: String) {
        activityManager.executeFunctionInActivity {
            // shareText needs an activity, so the call runs through the executor. The IBAN is
            // passed as both arguments.
            shareText(accountIban, accountIban)
        }
    }

    override fun openSettings() {
        // This closes the sheet attached by openAccount by removing every RestoreView child.
        removeChildrenIfNow { it is RestoreView }
    }

    override fun refresh() {
        // This removes the screen attached by openTransfer, which is any OverviewNavigator child.
        removeChildrenIfNow { it is OverviewNavigator }
    }
}
