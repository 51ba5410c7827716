package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonClass

/**
 * Smart-ID login request body: the user and the personal code that confirms it.
 */
@JsonClass(generateAdapter = true)
class SmartIdCredentials(
		val userId: String,
		val personalCode: String
)
