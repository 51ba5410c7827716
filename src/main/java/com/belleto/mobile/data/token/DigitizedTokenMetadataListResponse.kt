/*
 * Wraps cached token metadata entries, and the list defaults to empty when the key is absent.
 */
package com.belleto.mobile.data.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "fetchCard")
@JsonClass(generateAdapter = true)
data class DigitizedTokenMetadataListResponse(
  val cachedDigitizedTokens: List<DigitizedTokenMetadataResponse> = emptyList()
)
