/*
 * Builds the overview flow chain from the root: select the customer, load cards, open the
 * "feature_overview" navigation item, then reach the overview interactor. Each flatMapSteps runs
 * on the previous step's result, so these steps run in a fixed order.
 */
package app.overview4

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor

class OverviewFlow : FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor>() {

    override fun createFlow(
        root: RootInteractor,
        input: OverviewFlowInput
    ): FlowChain<OverviewCombinedInteractor> {
        return root.buildOverviewFlow(input)
    }

    /**
     * With selectedCustomerId set, loadCardDetails runs for that customer only; when it is null
     * the chain falls back to loadCards.
     */
    private fun RootInteractor.buildOverviewFlow(input: OverviewFlowInput): FlowChain<OverviewCombinedInteractor> {
        return start {
            flowToSelectedCustomer(authenticationExplanation = input.authenticationExplanation)
        }.flatMapSteps { overviewFlow ->
            input.selectedCustomerId
                ?.let { customerId -> overviewFlow.loadCardDetails(customerId = customerId) }
                ?: overviewFlow.loadCards()
        }.flatMapSteps { loadedOverviewFlow ->
            loadedOverviewFlow.flowToNavigationItem<OverviewFlowNode>("feature_overview")
        }.flatMapSteps { overviewFlow ->
            overviewFlow.flowToOverview()
        }
    }

}
