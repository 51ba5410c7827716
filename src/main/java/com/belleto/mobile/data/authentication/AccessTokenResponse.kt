/*
 * Holds a token reply read from JSON and turns it into an active session, pairing each token with
 * its own lifetime and recording which login method produced it.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionState
import factory.session.SessionTokens
import factory.session.Token

@JsonClass(generateAdapter = true)
class AccessTokenResponse(
		val access_token: String,
		val refresh_token: String,
		val id_token: String? = null,
		val token_type: String,
		val expires_in: Long,
		val refresh_token_expires_in: Long
) {

	/**
	 * Both lifetimes go into Token exactly as read, with no unit conversion here, and a missing
	 * id_token stays null in the session tokens.
	 */
	fun toCredentials(acquiredWith: LoginMethod): SessionState {
		return SessionState.ActiveSession(
				tokens = SessionTokens(
						accessToken = Token(access_token, expires_in),
						refreshToken = Token(refresh_token, refresh_token_expires_in),
						idToken = id_token
				),
				acquiredWith = acquiredWith
		)
	}
}
