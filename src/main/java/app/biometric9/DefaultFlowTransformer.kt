package app.biometric9

import app.flow2.FlowTransformer

/**
 * Stateless object that serves as the input type for BrisaTecFlow.createFlow.
 */
object DefaultFlowTransformer : FlowTransformer<Any, DefaultFlowTransformer, Any>
