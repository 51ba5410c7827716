/*
 * Wraps the list of predefined payments found under "fetchPredefinedPayments", which defaults to
 * an empty list.
 */
package com.belleto.mobile.data.transfer.predefined

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredefinedPaymentsQueryResponse(
    @Json(name = "fetchPredefinedPayments")
    val predefinedPayments: List<PredefinedPaymentResponse> = emptyList()
)
