/*
 * Input for one operation; sessionId and challenge go to the request, operationType picks
 * authorize or sign.
 */
package app.biometric5

import com.belleto.mobile.business.biometric.authentication.external.BiometricAuthenticationMode

data class ExternalBiometricAuthenticationMetadata(
  val challenge: String,
  val message: String,
  val controlCode: String,
  val sessionId: String,
  val operationType: BiometricAuthenticationMode
)
