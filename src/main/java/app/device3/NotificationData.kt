/*
 * Notification content; id and extras default to null, and a null id makes cancel do nothing.
 */
package app.device3

import android.os.Bundle

interface NotificationData {

    val channelId: String

    val id: Int? get() = null

    val body: String

    val extras: Bundle? get() = null

    val tag: String

    val title: String?
}
