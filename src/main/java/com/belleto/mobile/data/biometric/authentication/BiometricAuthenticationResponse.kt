package com.belleto.mobile.data.biometric.authentication

import com.squareup.moshi.JsonClass

/**
 * Answer of a finalize or cancel call: description OK on success, else the reason, with a message to show.
 */
@JsonClass(generateAdapter = true)
class BiometricAuthenticationResponse(
		val description: String,
		val message: String
)
