package com.belleto.mobile.data.authentication

import app.factories.authentication.SessionMetadata
import com.squareup.moshi.JsonClass

/**
 * The jwtResponse of an authenticated login: the session the bank opened for it.
 */
@JsonClass(generateAdapter = true)
class AuthenticationSession(
		val sessionId: String,
		val sessionData: String
) {
	fun toSession(): SessionMetadata = SessionMetadata(sessionId, sessionData)
}
