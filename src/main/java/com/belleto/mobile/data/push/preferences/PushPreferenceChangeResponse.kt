/*
 * Result of a preference change, in which message and error are both optional and default to null
 * when absent.
 */
package com.belleto.mobile.data.push.preferences

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

@Json(name = "pushNotifications")
@JsonClass(generateAdapter = true)
data class PushPreferenceChangeResponse(
    val message: String? = null,
    val error: GeneralResponseError? = null
)
