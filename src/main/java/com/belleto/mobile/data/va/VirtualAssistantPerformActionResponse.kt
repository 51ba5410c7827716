/*
 * Data holder with two required, non-null dates, created and admitted, read from JSON.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
@Json(name = "perform")
data class VirtualAssistantPerformActionResponse(
    val created: Date,
    val admitted: Date
)
