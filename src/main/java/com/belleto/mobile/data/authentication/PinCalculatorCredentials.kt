package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonClass

/**
 * PIN calculator login request body: the user and the code the calculator shows.
 */
@JsonClass(generateAdapter = true)
class PinCalculatorCredentials(
		val userId: String,
		val password: String
)
