package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonClass

/**
 * Mobile-ID login request body: the user and the phone number that confirms it.
 */
@JsonClass(generateAdapter = true)
class MobileIdCredentials(
		val userId: String,
		val phoneNumber: String
)
