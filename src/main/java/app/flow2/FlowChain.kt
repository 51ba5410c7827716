package app.flow2

import io.reactivex.Flowable

class FlowChain<InputNode : FlowNode>(
    val flowStream: Flowable<InputNode>,
) {

    /**
     * flatMap merges the inner streams, so nodes from concurrent steps may interleave instead of
     * keeping input order.
     */
    fun <NextNode : FlowNode> flatMapSteps(step: (InputNode) -> Flowable<NextNode>): FlowChain<NextNode> {
        return FlowChain(
            flowStream = flowStream.flatMap { step(it) }
        )
    }
}
