package app.device3

import b40.b_2

interface NotificationHandler {

    fun show(notification: NotificationData): b_2

    /** show under the name the push message handling calls it by. */
    fun showNotification(notification: NotificationData): b_2 = show(notification)

    /**
     * Implementers only need cancelById; this default takes the id from the notification.
     */
    fun cancel(notification: NotificationData) {
        notification.id?.let(::cancelById)
    }

    fun cancelById(id: Int)

    fun update(notification: NotificationData): b_2
}
