package app.flow2

/**
 * The input a flow runs with, handed to FlowExecutionSource.execute and on to the flow's runner.
 */
interface FlowInput

/** The same type under the name that some inputs give it. */
typealias Input = FlowInput
