/*
 * Starts flows for predefined payments through the flow manager. One opens the payment form for a
 * given payment input, and the other opens the detailed transfer flow with PREDEFINED as the
 * displayed plugin type.
 */
package app.factory.session

import app.architect.Router
import app.common.ViewManager
import app.factory.transfer.TransferDetailedFlowInput
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import com.belleto.mobile.business.transfer.payment.PaymentInput
import payment.PaymentFormFlowInput
import velnoto.TransferPredefinedView

class TransferPredefinedRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor = interactor, viewManager = viewManager),
    TransferPredefinedView {

    override fun openPaymentForm(input: PaymentInput) {
        // The second argument is always false from this router.
        val flowInput = PaymentFormFlowInput(
            paymentInput = input,
            false
        )
        flowManager.execute(flowInput)
    }

    override fun openDetailedTransfer() {
        val input = TransferDetailedFlowInput(
            displayedPluginType = TransferRecipientType.PREDEFINED
        )
        flowManager.execute(input)
    }
}
