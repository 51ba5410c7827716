/*
 * Pairs a flow runner with the input to run it on, typed by root node.
 */
package app.flow2

data class FlowExecutionRequest<RootNode : FlowNode>(
    val flow: FlowRunner<RootNode, FlowInput, *>,
    val input: FlowInput,
)
