/*
 * A view that is notified with challenge metadata whenever external biometric authentication is
 * required.
 */
package app.factories.biometric

import app.biometric5.ExternalBiometricAuthMetadata
import app.router.BaseView

interface BiometricAuthView :BaseView {
    fun onAuthRequired(metadata: ExternalBiometricAuthMetadata)
}
