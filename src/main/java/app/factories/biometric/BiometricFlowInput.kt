/*
 * Flow input wrapping the metadata that BiometricAuthFlow hands to the checker node.
 */
package app.factories.biometric

import app.biometric5.ExternalBiometricAuthMetadata
import app.flow2.FlowInput

class BiometricFlowInput(
    val metadata: ExternalBiometricAuthMetadata
) : FlowInput
