/*
 * Response body of a transfer search; items defaults to an empty list when absent.
 */
package com.belleto.mobile.data.transfer.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "search")
@JsonClass(generateAdapter = true)
data class TransferSearchResponse(
    val items: List<TransferSearchItem> = emptyList()
)
