package banklink

import app.root.RootInteractor
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.feature3.FeatureRepository
import app.ibank.jump.IbankJumpFlow
import app.ibank.jump.JumpToIbankFlowInput
import javax.inject.Inject

/**
 * Picks the banklink flow from a feature flag on each run, so toggling the flag affects the next
 * run without rebuilding this use case.
 */
class JumpToBanklinkUseCase @Inject constructor(
    private val jumpToIbankFlow: IbankJumpFlow,
    private val featureRepository: FeatureRepository
) : FlowRunner<RootInteractor, BanklinkRequest, FlowNode>() {

    /**
     * The flag is read on every run. The ibank path forwards the request URL and
     * explanation label and always passes true as the third argument.
     */
    override fun createFlow(parentNode: RootInteractor, input: BanklinkRequest): FlowChain<FlowNode> = when {
        // Native banklink is enabled
        featureRepository.isEnabled("feature_transfer_native_banklink") -> withNativeBanklinkFlow()

        // Otherwise use the ibank flow
        else -> withIbankFlow(parentNode, input)
    }

    /**
     * Native banklink flow, not implemented.
     */
    private fun withNativeBanklinkFlow(): FlowChain<FlowNode> {
        return TODO()
    }

    /**
     * Use the ibank flow.
     */
    private fun withIbankFlow(
        parentNode: RootInteractor,
        request: BanklinkRequest
    ): FlowChain<FlowNode> = jumpToIbankFlow.createFlow(
        parentNode,
        JumpToIbankFlowInput(request.url, request.authenticationExplanation, true)
    )
}
