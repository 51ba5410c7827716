package app.screen

import account.selection.AccountSelectionSheet
import account.selection.AccountSummary
import account.selection.AccountSummaryListener
import app.architect.Router
import app.bottomsheet.BottomSheetBuilder
import app.common.ViewManager
import app.router.RouterInteractor
import restore.RestoreCallback

/**
 * The account selection's router: the customer's accounts, once loaded, shown as a bottom sheet
 * whose chosen account (or its dismissal) goes to the sheet's listener, the selection's interactor.
 */
class ScreenState(
    private val bottomSheetBuilder: BottomSheetBuilder,
    private val sheetListener: RestoreCallback,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), AccountSummaryListener {

    override fun onSummariesLoaded(customerId: String, summaries: List<AccountSummary>) {
        attachChildNow(
            bottomSheetBuilder.setInformation(AccountSelectionSheet(customerId, summaries))
                .setParentNode(sheetListener)
                .getRouter()
        )
    }
}
