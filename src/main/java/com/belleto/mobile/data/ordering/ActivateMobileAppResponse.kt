/*
 * Data class with one required string, mobileAppId, read and written by a generated Moshi adapter.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Json(name = "activateMobileApp")
data class ActivateMobileAppResponse(
    val mobileAppId: String
)
