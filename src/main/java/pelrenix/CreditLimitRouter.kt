/*
 * Router for the credit-limit node that implements PaymentView by starting the payment form flow.
 */
package pelrenix

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.overview.creditlimit.PaymentView
import app.root.RootInteractor
import app.router.RouterInteractor
import com.belleto.mobile.business.transfer.payment.PaymentInput
import payment.PaymentFormFlowInput

class CreditLimitRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(
    interactor,
    viewManager,
    viewDetails
), PaymentView {

    override fun showPaymentInput(input: PaymentInput) {
        // The payment input is wrapped in PaymentFormFlowInput and handed to the root-level flow
        // executor.
        flowManager.execute(PaymentFormFlowInput(input))
    }

}
