package app.messagecenter

import java.util.Date

/**
 * A row of message_center_notification_data (NotificationDataMapper): the number of unread
 * messages of one customer and when it was last updated.
 */
data class MessageCenterNotificationData(
    val localId: Long?,
    val customerId: String,
    val unreadCount: Int,
    val updated: Date
)
