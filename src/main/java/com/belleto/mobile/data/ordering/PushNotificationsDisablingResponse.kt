/*
 * Holds the optional message and error of a push-disabling response; each defaults to null when
 * its JSON key is absent.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

@Json(name = "disablePushNotifications")
@JsonClass(generateAdapter = true)
data class PushNotificationsDisablingResponse(
  val message: String? = null,
  val error: GeneralResponseError? = null
)
