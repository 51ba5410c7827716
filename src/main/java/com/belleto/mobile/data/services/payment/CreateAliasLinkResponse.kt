/*
 * Carries a single optional message string that defaults to null when omitted.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "create")
@JsonClass(generateAdapter = true)
data class CreateAliasLinkResponse(
        val message: String? = null
)
