package authflow

import app.biometric5.ExternalBiometricAuthMetadata
import app.flow2.FlowInput

/**
 * The input of the external biometric authentication's flow (app.biometric5.ExternalBiometricAuthPlugin):
 * the internet bank's operation that the external biometric auth checker hands on to be confirmed.
 */
class ExternalBiometricAuthFlow(val metadata: ExternalBiometricAuthMetadata) : FlowInput
