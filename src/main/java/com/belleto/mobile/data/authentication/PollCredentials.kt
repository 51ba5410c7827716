package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonClass

/**
 * Poll request body of the Mobile-ID, Smart-ID and Simple-ID logins.
 */
@JsonClass(generateAdapter = true)
class PollCredentials(
		val userId: String
)
