package com.belleto.mobile.data.biometric.authentication

import com.squareup.moshi.JsonClass

/**
 * Cancel request body of a biometric login or signing.
 */
@JsonClass(generateAdapter = true)
class BiometricCancellationInput(
		val sessionId: String
)
