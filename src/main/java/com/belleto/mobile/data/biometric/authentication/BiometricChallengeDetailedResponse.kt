package com.belleto.mobile.data.biometric.authentication

import biometric.authentication.BiometricLoginResult
import com.belleto.mobile.business.biometric.authentication.BiometricAuthPurpose
import com.squareup.moshi.JsonClass

/**
 * A pending biometric confirmation for the internet bank, with the message to show and whether
 * it confirms a login or a signing.
 */
@JsonClass(generateAdapter = true)
class BiometricChallengeDetailedResponse(
		val sessionId: String,
		val challenge: String,
		val controlCode: String,
		val message: String,
		val purpose: BiometricAuthPurpose
) {
	val result: BiometricLoginResult
		get() = BiometricLoginResult.Success(sessionId, challenge, controlCode, message, purpose)
}
