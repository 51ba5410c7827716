/*
 * Router that shows a bottom sheet of card types and passes URLs on to a flow. showLoading
 * attaches a child router built from CardTypeSelectionSheet, with the restore callback as its
 * parent, unless some child is already a RestoreView. hideLoading removes every RestoreView child.
 * setLanguage hands the URL to the flow manager as a jump input.
 */
package cards.order

import app.architect.Router
import app.bottomsheet.BottomSheetBuilder
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.navigation2.Screen
import restore.RestoreCallback
import restore.RestoreView
import app.ibank.jump.JumpToIbankFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor
import app.domain.UrlComponents

class CardBottomSheetRouter(
    private val bottomSheetDialogBuilder: BottomSheetBuilder,
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val bottomSheetDialogListener: RestoreCallback,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), Screen {
    override fun showLoading() {
        withInspectingChildren {
            // Repeated calls add no second sheet while any RestoreView child is attached.
            val dialogShowingStream = any { it is RestoreView }
            if (!dialogShowingStream) {
                attachChildNow(
                    bottomSheetDialogBuilder
                        .setInformation(CardTypeSelectionSheet)
                        .setParentNode(bottomSheetDialogListener)
                        .getRouter()
                )
            }
        }
    }

    override fun setLanguage(url: UrlComponents) {
        flowManager.execute(
            JumpToIbankFlowInput(url)
        )
    }

    override fun hideLoading() {
        removeChildrenIfNow { it is RestoreView }
    }
}
