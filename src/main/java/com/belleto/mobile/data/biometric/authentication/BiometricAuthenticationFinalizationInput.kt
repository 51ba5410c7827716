package com.belleto.mobile.data.biometric.authentication

import com.belleto.mobile.data.ordering.SigningHashAlgorithm
import com.squareup.moshi.JsonClass

/**
 * Finalize request body: the challenge signed with the device key, the signature algorithm and the app instance.
 */
@JsonClass(generateAdapter = true)
class BiometricAuthenticationFinalizationInput(
		val sessionId: String,
		val signedChallenge: String,
		val algorithm: SigningHashAlgorithm,
		val mobileAppId: String
)
