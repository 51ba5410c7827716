/*
 * Carries out the chat's navigation requests: the loading dialog, links, email, phone and closing.
 * A link given as UrlComponents runs the in-app JumpToIbankFlowInput flow, while a plain string is
 * parsed into a Uri and opened in a custom tab. showLoading and close both treat any TaggedFlow
 * child as the loading dialog, so that type ties attaching and removing together.
 */
package app.cards.view

import android.app.Application
import android.net.Uri
import app.architect.Router
import app.assistant.ChatRouteView
import app.common.ViewDetails
import app.common.ViewManager
import app.common2.dialNumber
import app.common2.openCustomTab
import app.common2.sendEmail
import app.confirmation.Flow as ConfirmationDialogListener
import app.confirmation.TaggedFlow
import app.device2.ActivityExecutor
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.JumpToIbankFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor
import confirmation2.ConfirmationDialogBuilder
import functional.util.Either

class VirtualAssistantChatRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val context: Application,
    private val activityManager: ActivityExecutor,
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val confirmationDialogListener: ConfirmationDialogListener,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(
    interactor,
    viewManager,
    viewDetails
), ChatRouteView {

    override fun showLoading() {
        withInspectingChildren {
            // Checks for an existing TaggedFlow child first, so repeated calls do not stack a
            // second dialog while one is attached.
            val loadingChild = find { it is TaggedFlow }
            if (loadingChild == null) {
                val loadingDialog = confirmationDialogBuilder.setListener(confirmationDialogListener)
                    .setInformation(ChatActionItemStyle)
                    .build()
                attachChild(loadingDialog)
            }
        }
    }

    override fun showUrl(url: Either<UrlComponents, String>) {
        when (url) {
            is Either.Left -> flowManager.execute(JumpToIbankFlowInput(url.value))
            is Either.Right -> {
                val uri = Uri.parse(url.value)
                activityManager.openCustomTab(context, uri)
            }
        }
    }

    override fun showEmail(emailAddress: String) {
        context.sendEmail(emailAddress)
    }

    override fun showPhone(phoneNumber: String) {
        context.dialNumber(phoneNumber)
    }

    override fun close() {
        // Removes every TaggedFlow child, not only the one attached by showLoading.
        removeChildrenIfNow { it is TaggedFlow }
    }
}
