package di.onboarding

import app.architect.Router
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.payment.transfer.PaymentView
import app.root.RootInteractor
import app.router.RouterInteractor
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import com.belleto.mobile.business.transfer.payment.PaymentInput
import app.factory.transfer.TransferDetailedFlowInput
import payment.PaymentFormFlowInput

/**
 * Both PaymentView calls hand off to flowManager. submitPayment passes the input with
 * displayAsTheOnlyFeatureNode false, and confirmPayment starts the detailed flow for SUGGESTED recipients.
 */
internal class SuggestedPaymentsRouter(
        private val flowManager: FlowExecutionSource<RootInteractor>,
        interactor: RouterInteractor<*>,
        viewManager: ViewManager
) : Router(interactor, viewManager),
    PaymentView {

    override fun submitPayment(input: PaymentInput) {
        flowManager.execute(PaymentFormFlowInput(input, false))
    }

    override fun confirmPayment() {
        flowManager.execute(TransferDetailedFlowInput(TransferRecipientType.SUGGESTED))
    }

}
