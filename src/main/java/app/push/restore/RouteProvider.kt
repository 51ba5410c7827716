package app.push.restore

import app.device3.NotificationData

/**
 * Returns the NotificationData that this route hands back as its result.
 */
interface RouteProvider {
    fun provideResult(): NotificationData

    /** provideResult under the name the push-service restore calls it by. */
    fun provideNotificationInformation(): NotificationData = provideResult()
}
