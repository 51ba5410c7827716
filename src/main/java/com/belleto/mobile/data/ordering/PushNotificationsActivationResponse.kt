/*
 * Response model whose message and error are both optional and default to null, so either may be
 * absent.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

@JsonClass(generateAdapter = true)
@Json(name = "activatePushNotifications")
data class PushNotificationsActivationResponse(
    val message: String? = null,
    val error: GeneralResponseError? = null
)
