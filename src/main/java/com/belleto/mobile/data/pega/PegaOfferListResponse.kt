/*
 * Wraps the list of next best actions, which defaults to empty when absent.
 */
package com.belleto.mobile.data.pega

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Json(name = "customer")
data class PegaOfferListResponse(
    val nextBestActions: List<PegaOfferResponse> = emptyList()
)
