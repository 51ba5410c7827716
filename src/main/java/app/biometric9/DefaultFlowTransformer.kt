/*
 * A stateless singleton FlowInput, used as the input type of BiometricPreferencesFlow.
 */
package app.biometric9

import app.flow2.FlowInput

object DefaultFlowTransformer : FlowInput
