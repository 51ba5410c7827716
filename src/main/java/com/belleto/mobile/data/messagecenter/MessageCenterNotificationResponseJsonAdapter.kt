package com.belleto.mobile.data.messagecenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * unreadCount has no default, so Moshi fails parsing when it is absent.
 */
@JsonClass(generateAdapter = true)
internal data class MessageCenterNotificationResponse(
    @Json(name = "unreadCount")
    val unreadCount: Int
)
