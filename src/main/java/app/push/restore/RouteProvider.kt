package app.push.restore

import app.device3.NotificationData

/**
 * Returns the NotificationData that this route hands back as its result.
 */
interface RouteProvider {
    fun provideResult(): NotificationData
}
