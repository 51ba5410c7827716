package app.flow2

import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.experimental.ExperimentalTypeInference

class FlowChain<out InputNode : FlowNode>(
    val flowStream: Flowable<@UnsafeVariance InputNode>,
) {

    /**
     * flatMap merges the inner streams, so nodes from concurrent steps may interleave instead of
     * keeping input order.
     */
    @OptIn(ExperimentalTypeInference::class)
    @OverloadResolutionByLambdaReturnType
    fun <NextNode : FlowNode> flatMapSteps(step: (InputNode) -> Flowable<NextNode>): FlowChain<NextNode> {
        return FlowChain(
            flowStream = flowStream.flatMap { step(it) }
        )
    }

    /** A step that gives a node or none, as the flows write their steps. */
    @OptIn(ExperimentalTypeInference::class)
    @OverloadResolutionByLambdaReturnType
    @JvmName("flatMapMaybeSteps")
    fun <NextNode : FlowNode> flatMapSteps(step: (InputNode) -> Maybe<NextNode>): FlowChain<NextNode> =
        FlowChain(flowStream.flatMapMaybe { step(it) })

    /** flatMapSteps under the name some flows call it by. */
    fun <NextNode : FlowNode> then(step: (InputNode) -> Maybe<NextNode>): FlowChain<NextNode> = flatMapSteps(step)
}
typealias FlowSteps<N> = FlowChain<N>
