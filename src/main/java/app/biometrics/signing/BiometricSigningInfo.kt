/*
 * Input for signing finalization: session id, challenge and a java.security Signature.
 */
package app.biometrics.signing

import java.security.Signature

data class BiometricSigningInfo(
    val sessionId: String,
    val challenge: String,
    val signature: Signature
)
