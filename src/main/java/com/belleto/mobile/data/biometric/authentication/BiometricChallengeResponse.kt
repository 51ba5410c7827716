package com.belleto.mobile.data.biometric.authentication

import biometric.authentication.BiometricAuthenticationProgress
import com.squareup.moshi.JsonClass

/**
 * The pending biometric confirmation of a customer: its session, the challenge to sign and the code shown to compare.
 */
@JsonClass(generateAdapter = true)
class BiometricChallengeResponse(
		val sessionId: String,
		val challenge: String,
		val controlCode: String
) {
	val result: BiometricAuthenticationProgress
		get() = BiometricAuthenticationProgress.Success(sessionId, challenge, controlCode)
}
