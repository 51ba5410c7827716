/*
 * Wraps the list of month totals that the JSON carries under the key "byMonth".
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "totals")
@JsonClass(generateAdapter = true)
data class StatementTotalsByMonthResponse(
    @Json(name = "byMonth") val totals: List<StatementMonthTotals>
)
