/*
 * Routes navigation from the own-accounts transfer screen. Payments and going back run flows
 * through the flow manager. Credit-limit details are a child router that is attached on demand and
 * detached on close. A child counts as credit-limit details when it is an instance of the
 * provider's childType.
 */
package app.di2

import com.belleto.mobile.business.transfer.payment.PaymentInput
import app.architect.Router
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import app.common.ViewManager
import app.overview.creditlimit.CreditLimitBuilderInput
import app.overview.creditlimit.CreditLimitListener
import app.overview.creditlimit.CreditLimitPresenter
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import app.factory.transfer.TransferDetailedFlowInput
import payment.PaymentFormFlowInput
import app.di.transfer.PaymentNavigator

class TransferOwnAccountsPresenter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val creditLimitProvider: CreditLimitPresenter,
    private val creditLimitListener: CreditLimitListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PaymentNavigator {

    override fun openPayment(input: PaymentInput) {
        flowManager.execute(PaymentFormFlowInput(input, false))
    }

    override fun navigateBack() {
        // Going back re-runs the detailed transfer flow for own-account recipients.
        flowManager.execute(TransferDetailedFlowInput(TransferRecipientType.OWN_ACCOUNTS))
    }

    override fun openPaymentUrl(accountId: String) {
        // Credit limit details are attached only once
        withInspectingChildren {
            // For example, after openPaymentUrl("A") attaches details, openPaymentUrl("B") finds
            // that child and does nothing, so the details stay on account A.
            val hasCreditLimitOpen = any(creditLimitProvider.childType.java::isInstance)

            if (!hasCreditLimitOpen) {
                attachChild(creditLimitProvider.build(CreditLimitBuilderInput(accountId, creditLimitListener)))
            }
        }
    }

    override fun close() {
        // Removes every attached credit-limit child, and does nothing if none is attached.
        removeChildrenIf(creditLimitProvider.childType.java::isInstance)
    }

}
