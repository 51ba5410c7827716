package app.push

import com.belleto.mobile.business.push.UserPushMessage
import app.device3.NotificationData

interface PushHandler {

  /**
   * Converts a received push message into data for a notification.
   */
  fun mapMessage(message: UserPushMessage): NotificationData

  /** mapMessage under the name the push message handling calls it by. */
  fun provideNotificationInformation(message: UserPushMessage): NotificationData = mapMessage(message)

  val channels: Set<String>
}
