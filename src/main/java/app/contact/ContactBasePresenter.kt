/*
 * Handles the contact screen's sign-in view actions. Phone numbers and emails go to
 * ExternalIntents with the application context, and internet bank links become a
 * JumpToIbankFlowInput that flowManager runs.
 */
package app.contact

import android.app.Application
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.common2.ExternalIntents
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.JumpToIbankFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor
import app.scope.SignInView

abstract class ContactBasePresenter(
    private val context: Application,
    val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails),
    SignInView {

    override fun submitPhoneNumber(phoneNumber: String) { ExternalIntents.dialNumber(context, phoneNumber) }

    override fun toIbank(url: UrlComponents, showInSecondaryBrowser: Boolean) {
        // For the secondary browser the input also carries NullIdProvider, a label whose icon and
        // title are both null; otherwise the one-argument constructor is used.
        val input = if (showInSecondaryBrowser)
            JumpToIbankFlowInput(url, NullIdProvider)
        else
            JumpToIbankFlowInput(url)

        flowManager.execute(input)
    }

    override fun submitEmail(email: String, subject: String?, body: String?) {
        ExternalIntents.sendEmail(context, email, subject, body)
    }
}
