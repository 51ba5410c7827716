/*
 * Starts a payment form. It builds the transfer flow, then calls startPayment on that flow's step
 * with the payment input and the flag for showing the form as the only feature node.
 */
package payment

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import app.transfer.TransferFlow
import app.transfer.TransferFlowInput

class PaymentFormFlow internal constructor(
  private val transferFlow: TransferFlow
) : FlowRunner<RootInteractor, PaymentFormFlowInput, PaymentFormNode>() {

  override fun createFlow(
    root: RootInteractor,
    input: PaymentFormFlowInput
  ): FlowChain<PaymentFormNode> {
    // TransferFlowInput is passed as the object itself, so the payment details enter only through
    // startPayment.
    return transferFlow.buildTransferFlow(root, TransferFlowInput)
      .flatMapSteps {
        it.startPayment(input.paymentInput, input.displayAsTheOnlyFeatureNode)
      }
  }

}
