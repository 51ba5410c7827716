/*
 * A flow node whose authentication step yields the next node or completes empty.
 */
package app.biometric5

import app.flow2.FlowNode
import io.reactivex.Maybe

interface ExternalBiometricAuthNode : FlowNode {

  fun authenticateWith(
    metadata: ExternalBiometricAuthenticationMetadata
  ): Maybe<ExternalBiometricAuthNode>
}
