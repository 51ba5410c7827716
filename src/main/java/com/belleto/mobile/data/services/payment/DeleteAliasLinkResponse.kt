/*
 * Carries a single optional message string, left null when the JSON omits it.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Json(name = "delete")
data class DeleteAliasLinkResponse(
		val message: String? = null
)
