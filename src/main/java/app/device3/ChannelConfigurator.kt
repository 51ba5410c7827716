/*
 * Adjusts a notification in two places, the compat builder and the channel, returning each one.
 */
package app.device3

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.os.Build

/**
 * configureChannel targets Android O and newer.
 */
interface ChannelConfigurator {

    fun applyTo(builder: androidx.core.app.NotificationCompat.Builder): androidx.core.app.NotificationCompat.Builder

    /**
     * TargetApi only silences lint; callers still check the SDK level.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun configureChannel(channel: NotificationChannel): NotificationChannel
}
