/*
 * Dispatches flow inputs to registered runners. execute finds the runner for the input's class and
 * emits a request pairing that runner with the input through requests, which getExecution returns
 * to consumers.
 */
package flow

import app.flow2.FlowExecutionRequest
import app.flow2.FlowExecutionSource
import app.flow2.FlowInput
import app.flow2.FlowNode
import app.flow2.FlowRunner
import b40.o_2
import app.pubsub.c_2

class FlowExecutor<RootNode : FlowNode>(
    private val flows: Map<Class<*>, FlowRunner<*, *, *>>
) : FlowExecutionSource<RootNode> {
    private val requests: c_2<FlowExecutionRequest<RootNode>> =
        c_2.create<FlowExecutionRequest<RootNode>>()

    override fun getExecution(): o_2<FlowExecutionRequest<RootNode>> =
        requests

    override fun execute(flowInput: FlowInput) {
        // An exact class match is tried first.
        val flow = flows.get(flowInput::class.java)
        // Without an exact match, use the first flow registered for a supertype of the input
        val flow2 = if (flow == null) flows.keys.firstOrNull { it.isAssignableFrom(flowInput::class.java) } else null
        val flow3 = flow ?: flow2?.let { flows.get(it) }
        // error() throws IllegalStateException naming the input when nothing matches. The cast is
        // unchecked, so the map must pair each key with a runner that accepts that input type.
        requests.c(FlowExecutionRequest(
            (flow3 ?: error("No flow defined for $flowInput")) as FlowRunner<RootNode, FlowInput, *>,
            flowInput
        ))
    }
}
