/*
 * Parses a customer's notification payload and exposes its unread count, using zero when
 * notifications are absent.
 */
package com.belleto.mobile.data.messagecenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "fetchCustomer")
@JsonClass(generateAdapter = true)
internal data class CustomerNotificationResponse(
    val notifications: MessageCenterNotificationResponse? = null
) {
    val unreadCount: Int
        get() = notifications?.unreadCount ?: 0
}
