package app.overview4

import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.overview.nodes.OverviewInput
import app.overview.nodes.OverviewNodeFlow
import app.meldalio.getPreferencesService as flowToPushPreferences
import app.root.RootInteractor

class PushPreferencesFlow(
    private val preferencesFlow: OverviewNodeFlow
) : FlowRunner<RootInteractor, AuthenticationExplanationInput, FlowNode>() {

    override fun createFlow(
        root: RootInteractor,
        input: AuthenticationExplanationInput
    ): FlowChain<FlowNode> {
        return root.buildPushPreferencesFlow(input)
    }

    private fun RootInteractor.buildPushPreferencesFlow(input: AuthenticationExplanationInput): FlowChain<FlowNode> {
        // Push preferences open only after the overview node flow. The label is wrapped into
        // OverviewInput, and the chain's step type is FlowNode.
        return preferencesFlow.createOverviewFlow(root = this, input = OverviewInput(input.authenticationExplanation))
            .flatMapSteps { it.flowToPushPreferences() }
    }

}
