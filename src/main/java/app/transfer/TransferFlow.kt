/*
 * Runs the transfer flow: it waits for authentication, goes to the selected customer's navigation,
 * then opens the "feature_transfer" navigation item.
 */
package app.transfer

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor

class TransferFlow : FlowRunner<RootInteractor, TransferFlowInput, TransferNavigator>() {

    override fun createFlow(
        root: RootInteractor,
        input: TransferFlowInput
    ): FlowChain<TransferNavigator> = buildTransferFlow(root, input)

    /**
     * Each flatMapSteps call starts from the node the previous step reached, so the steps must
     * stay in this order; createFlow only delegates here.
     */
    fun buildTransferFlow(
        root: RootInteractor,
        input: TransferFlowInput
    ): FlowChain<TransferNavigator> =
        start { root.waitUntilAuthenticated() }
            .flatMapSteps { session -> session.flowToSelectedCustomerNavigation() }
            .flatMapSteps { session -> session.flowToNavigationItem("feature_transfer") }
}
