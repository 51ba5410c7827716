/*
 * Runs transfer search as a flow from the root interactor. It builds the general transfer flow
 * with the fixed TransferFlowInput and maps its steps through each navigator's observed state. The
 * no-op input is never read.
 */
package transfer.search

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import app.transfer.TransferFlow
import app.transfer.TransferFlowInput
import app.transfer.TransferNavigator

class TransferSearchFlow(private val transferFlow: TransferFlow) : FlowRunner<RootInteractor, TransferNoOpAction, TransferSearchState>() {

    override fun createFlow(root: RootInteractor, input: TransferNoOpAction): FlowChain<TransferSearchState> {
        return transferFlow.buildTransferFlow(root, TransferFlowInput)
            .flatMapSteps(TransferNavigator::observeState)
    }
}
