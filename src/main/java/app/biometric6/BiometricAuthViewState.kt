/*
 * Holds the immutable state the presenter folds actions into, together with the two action kinds.
 * SignatureAction sets the signature and the scan flag. EventAction carries an auth result, or
 * null to clear the last one.
 */
package app.biometric6

import app.biometric4.BiometricAuthResult
import java.security.Signature

data class BiometricAuthViewState(
    val information: BiometricPromptTexts? = null,
    val confirmationRequired: Boolean? = null,
    val signature: Signature? = null,
    val scanBiometrics: Boolean = false,
    val lastReceivedAuthEvent: BiometricAuthResult? = null,
    val fatalError: Throwable? = null,
) {

    sealed class BiometricAuthViewStateAction {
        class SignatureAction(
            val scanEnabled: Boolean,
            val signature: Signature?,
        ) : BiometricAuthViewStateAction()

        class EventAction(
            val event: BiometricAuthResult?,
        ) : BiometricAuthViewStateAction()
    }
}
