/*
 * Wraps the token response list, which is empty when the key is absent.
 */
package com.belleto.mobile.data.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "fetchCard")
@JsonClass(generateAdapter = true)
data class DigitizedTokenListResponse(
  val digitizedTokens: List<DigitizedTokenResponse> = emptyList()
)
