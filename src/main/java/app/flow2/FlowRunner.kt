package app.flow2

import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.experimental.ExperimentalTypeInference

/**
 * Subclasses must supply invoke from the function type as well as createFlow.
 */
abstract class FlowRunner<RootNode : FlowNode, Input : FlowInput, EndNode : FlowNode> :
    (RootNode, Input) -> FlowChain<EndNode> {

    /**
     * firstStepFunction is called right away, not deferred until the stream is subscribed.
     */
    @OptIn(ExperimentalTypeInference::class)
    @OverloadResolutionByLambdaReturnType
    fun <NextNode : FlowNode> start(
        firstStepFunction: () -> Flowable<NextNode>,
    ): FlowChain<NextNode> = FlowChain(firstStepFunction())

    /** The first step as the flows give it: a node that may not come. */
    @OptIn(ExperimentalTypeInference::class)
    @OverloadResolutionByLambdaReturnType
    @JvmName("startMaybe")
    fun <NextNode : FlowNode> start(firstStepFunction: () -> Maybe<NextNode>): FlowChain<NextNode> =
        FlowChain(firstStepFunction().toFlowable())

    /** start under the name the cards list flow calls it by. */
    fun <NextNode : FlowNode> startWith(firstStepFunction: () -> Maybe<NextNode>): FlowChain<NextNode> =
        start(firstStepFunction)

    /** start under the name the external biometric auth check's flow calls it by. */
    fun <NextNode : FlowNode> chain(firstStepFunction: () -> Maybe<NextNode>): FlowChain<NextNode> =
        start(firstStepFunction)

    open fun createFlow(
        rootNode: RootNode,
        inputData: Input,
    ): FlowChain<EndNode> = mainFlow(rootNode, inputData)

    /** createFlow under the other names the flows give it (one of the three is overridden). */
    open fun mainFlow(rootNode: RootNode, inputData: Input): FlowChain<EndNode> = invoke(rootNode, inputData)

    override fun invoke(rootNode: RootNode, inputData: Input): FlowChain<EndNode> = createFlow(rootNode, inputData)

    /**
     * By default this only unwraps the chain's stream; overrides can add operators around it.
     */
    open fun execute(
        rootNode: RootNode,
        inputData: Input,
    ): Flowable<EndNode> = createFlow(rootNode, inputData).flowStream
}
