/*
 * A flow node that can advance with external biometric metadata, yielding a next node or nothing.
 */
package app.factories.biometric

import app.biometric5.ExternalBiometricAuthMetadata
import app.flow2.FlowNode
import io.reactivex.Maybe

interface BiometricAuthCheckNode :FlowNode{
    fun continueWith(metadata: ExternalBiometricAuthMetadata): Maybe<BiometricAuthCheckNode>
}
