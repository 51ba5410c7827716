package app.device3

import b40.b_2

interface NotificationHandler {

    fun show(notification: NotificationData): b_2

    /**
     * Implementers only need cancelById; this default takes the id from the notification.
     */
    fun cancel(notification: NotificationData) {
        notification.id?.let(::cancelById)
    }

    fun cancelById(id: Int)

    fun update(notification: NotificationData): b_2
}
