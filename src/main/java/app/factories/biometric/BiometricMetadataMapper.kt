/*
 * Converts a successful biometric login result into external authentication metadata by copying
 * its challenge fields and turning the purpose into an authentication mode. Any other detailed
 * result becomes an absent Optional.
 */
package app.factories.biometric

import app.biometric5.ExternalBiometricAuthMetadata
import biometric.authentication.BiometricChallengeDetailedResult
import biometric.authentication.BiometricLoginResult
import com.belleto.mobile.business.biometric.authentication.BiometricAuthPurpose
import com.belleto.mobile.business.biometric.authentication.external.BiometricAuthenticationMode
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf

fun BiometricLoginResult.Success.toMetadata(): ExternalBiometricAuthMetadata {
    return ExternalBiometricAuthMetadata(
        challenge = challenge,
        message = message,
        controlCode = controlCode,
        sessionId = sessionId,
        operationType = when (purpose) {
            // The when is an expression with no else branch, so these two branches must cover
            // every purpose, and a new purpose value will not compile until it gets a mode here.
            BiometricAuthPurpose.LOGIN -> BiometricAuthenticationMode.AUTHORIZATION
            BiometricAuthPurpose.SIGNING -> BiometricAuthenticationMode.SIGNING
        }
    )
}

fun BiometricChallengeDetailedResult.toExternalBiometricAuthMetadata(): Optional<ExternalBiometricAuthMetadata> {
    // The smart cast to Success lets toMetadata be called, and non-success results become Absent
    // instead of an error.
    return if (this is BiometricLoginResult.Success) optionalOf(toMetadata()) else Absent
}
