/*
 * Names the states an authentication reply can carry; all but the first two map to failure.
 */
package com.belleto.mobile.data.authentication

import androidx.annotation.Keep

@Keep
enum class AuthenticationState {
	AUTHENTICATED,
	AUTHENTICATION_IN_PROGRESS,
	UNAUTHENTICATED,
	AUTHENTICATION_FAILED,
	NO_SESSION
}
