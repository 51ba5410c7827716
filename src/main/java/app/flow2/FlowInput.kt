package app.flow2

/**
 * The input a flow runs with, handed to FlowExecutionSource.execute and on to the flow's runner.
 */
interface FlowInput
