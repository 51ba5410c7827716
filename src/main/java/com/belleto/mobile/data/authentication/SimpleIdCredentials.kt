package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonClass

/**
 * Simple-ID login request body: the user and the registered app instance that confirms it.
 */
@JsonClass(generateAdapter = true)
class SimpleIdCredentials(
		val userId: String,
		val mobileAppId: String
)
