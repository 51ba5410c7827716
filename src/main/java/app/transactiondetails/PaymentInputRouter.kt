/*
 * Routes a request to show a payment input into a flow: the router receives a PaymentInput through
 * PaymentInputView and starts the payment form flow with it through the flow source.
 */
package app.transactiondetails

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.factory.transactiondetails.PaymentInputView
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import com.belleto.mobile.business.transfer.payment.PaymentInput
import payment.PaymentFormFlowInput

internal class PaymentInputRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PaymentInputView {

    override fun showPaymentInput(input: PaymentInput) {
        // The input is passed on as given.
        flowManager.execute(PaymentFormFlowInput(input))
    }
}
