/*
 * Opens the message center after the overview flow, but only when the "feature_messaging_center"
 * flag is enabled. The authentication input is mapped to OverviewFlowInput, the overview chain
 * runs first, then the chain observes a FlowScreen router and steps to the message center.
 */
package app.overview4

import app.factories.messagecenter.FlowScreen
import app.factories.messagecenter.FlowStep
import app.feature3.FeatureRepository
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import io.reactivex.Maybe

class OverviewFlowAction(
    private val featureRepository: FeatureRepository,
    private val overviewFlow: OverviewFlow
) : FlowRunner<RootInteractor, AuthenticationInput, FlowStep>() {

    override fun createFlow(
        root: RootInteractor,
        input: AuthenticationInput
    ): FlowChain<FlowStep> {
        return root.buildMessageCenterFlow(input)
    }

    private fun RootInteractor.buildMessageCenterFlow(input: AuthenticationInput): FlowChain<FlowStep> {
        // The flag is read once, when the chain is built in createFlow, not again while the chain
        // runs.
        return if (featureRepository.isEnabled(feature = "feature_messaging_center")) {
            val overviewInput = OverviewFlowInput(
                authenticationExplanation = input.authenticationExplanation,
                selectedCustomerId = input.customerId,
            )
            overviewFlow.createFlow(root = this, input = overviewInput)
                .flatMapSteps { it.observeRouter<FlowStep>(FlowScreen::class) }
                .flatMapSteps { it.flowToMessageCenter() }
        } else {
            // With the flag off, the chain starts from an empty Maybe, which emits no FlowStep.
            start { Maybe.empty() }
        }
    }

}
