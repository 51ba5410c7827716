/*
 * Runs the transfer flow with TransferFlowInput, then opens the node's details for the recipient
 * type given in the input, yielding that chain.
 */
package app.factory.transfer

import app.flow2.FlowRunner as Flow
import app.flow2.FlowChain
import app.root.RootInteractor
import app.transfer.TransferFlow
import app.transfer.TransferFlowInput

class TransferDetailedFlow(
  private val transferFlow: TransferFlow
) : Flow<RootInteractor, TransferDetailedFlowInput, TransferFlowNode>() {

  override fun invoke(
    root: RootInteractor,
    input: TransferDetailedFlowInput
  ): FlowChain<TransferFlowNode> =
    transferFlow(root, TransferFlowInput)
      .then { transferNode -> transferNode.openDetails(input.displayedPluginType) }
}
