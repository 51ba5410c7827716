/*
 * Decodes the list under "fetchSuggestedPayments", which becomes empty when that key is absent
 * from the JSON.
 */
package com.belleto.mobile.data.transfer.suggested

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedPaymentsQueryResponse(
    @Json(name = "fetchSuggestedPayments") val suggestedPayments: List<SuggestedPaymentResponse> = emptyList()
)
