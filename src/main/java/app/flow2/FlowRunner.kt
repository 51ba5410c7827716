package app.flow2

import io.reactivex.Flowable

/**
 * Subclasses must supply invoke from the function type as well as createFlow.
 */
abstract class FlowRunner<RootNode : FlowNode, Input : FlowInput, EndNode : FlowNode> :
    (RootNode, Input) -> FlowChain<EndNode> {

    /**
     * firstStepFunction is called right away, not deferred until the stream is subscribed.
     */
    fun <NextNode : FlowNode> start(
        firstStepFunction: () -> Flowable<NextNode>,
    ): FlowChain<NextNode> = FlowChain(firstStepFunction())

    abstract fun createFlow(
        rootNode: RootNode,
        inputData: Input,
    ): FlowChain<EndNode>

    /**
     * By default this only unwraps the chain's stream; overrides can add operators around it.
     */
    open fun execute(
        rootNode: RootNode,
        inputData: Input,
    ): Flowable<EndNode> = createFlow(rootNode, inputData).flowStream
}
