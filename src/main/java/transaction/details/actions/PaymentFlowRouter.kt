/*
 * Implements PaymentView by starting payment flows through the shared FlowExecutionSource. Each
 * call wraps its arguments in a flow input type and executes it at once, with no checks. The
 * interactor and viewManager are passed straight to the Router base.
 */
package transaction.details.actions

import app.architect.Router
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.overview.transactiondetails.PaymentView
import app.payment.request.PaymentRequestFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor
import com.belleto.mobile.business.transfer.payment.PaymentInput
import java.math.BigDecimal
import payment.PaymentFormFlowInput

class PaymentFlowRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PaymentView {
    override fun showPayment(paymentInput: PaymentInput) {
        // A full PaymentInput opens the payment form flow.
        flowManager.execute(PaymentFormFlowInput(paymentInput))
    }

    /**
     * A null recipientAccountId is passed through unchanged to the payment request flow input.
     */
    override fun showPaymentAmount(recipientAccountId: String?, amount: BigDecimal) {
        flowManager.execute(PaymentRequestFlowInput(recipientAccountId, amount))
    }
}
