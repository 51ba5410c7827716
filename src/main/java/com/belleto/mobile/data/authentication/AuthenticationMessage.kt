package com.belleto.mobile.data.authentication

import app.factories.authentication.LoginResult
import com.squareup.moshi.JsonClass

/**
 * A message the bank sends with a login state; type HEADER marks the one shown as the title.
 */
@JsonClass(generateAdapter = true)
class AuthenticationMessage(
		val type: String,
		val text: String
) {
	fun toMessage(): LoginResult.Message =
			if (type == "HEADER") LoginResult.Message.HeaderMessage(text) else LoginResult.Message.BodyMessage(text)
}
