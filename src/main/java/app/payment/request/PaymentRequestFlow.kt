/*
 * Runs the payment request flow on top of the transfer flow. It builds the transfer chain from the
 * root interactor, then tells the resulting navigator to create a transfer to the input's
 * recipient account and amount.
 */
package app.payment.request

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import app.transfer.TransferFlow
import app.transfer.TransferFlowInput

class PaymentRequestFlow(
    private val transferFlow: TransferFlow
) : FlowRunner<RootInteractor, PaymentRequestFlowInput, PaymentRequestResult>() {

    override fun createFlow(
        root: RootInteractor,
        input: PaymentRequestFlowInput
    ): FlowChain<PaymentRequestResult> = createPaymentRequestFlow(root, input)

    /**
     * Both input values are passed on as given, so a null recipient or amount reaches
     * createTransfer unchanged.
     */
    private fun createPaymentRequestFlow(
        root: RootInteractor,
        input: PaymentRequestFlowInput
    ): FlowChain<PaymentRequestResult> =
        transferFlow.buildTransferFlow(root, TransferFlowInput)
            .then { navigator -> navigator.createTransfer(input.recipientAccountId, input.amount) }
}
