/*
 * Holds a parsed authentication reply and maps its state to a LoginResult (a success with a
 * session, a pending challenge or a failure), each carrying the converted messages.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonClass
import app.factories.authentication.LoginResult

@JsonClass(generateAdapter = true)
class AuthenticationResult(
		val userId: String,
		val state: AuthenticationState,
		val messages: List<AuthenticationMessage> = emptyList(),
		val jwtResponse: AuthenticationSession? = null,
		val challengeCode: String? = null
) {
	fun toOutcome(): LoginResult {
		return when (state) {
			AuthenticationState.AUTHENTICATED -> {
				if (jwtResponse != null) {
					LoginResult.Success(
							sessionMetadata = jwtResponse.toSession(),
							messages = messages.map { it.toMessage() }
					)
				} else {
					// An AUTHENTICATED state without jwtResponse counts as malformed and throws
					// instead of yielding a failure result.
					throw IllegalStateException("Authenticated response missing JWT response")
				}
			}
			// challengeCode may be null and is passed on as is.
			AuthenticationState.AUTHENTICATION_IN_PROGRESS -> {
				LoginResult.ChallengeRequired(
						challengeCode = challengeCode,
						messages = messages.map { it.toMessage() }
				)
			}
			else -> {
				// There can be also some messages related to failure - pass them into result as well.
				LoginResult.LoginFailure(
						messages = messages.map { it.toMessage() }
				)
			}
		}
	}
}
