/*
 * Applies the app's icon, brand colors, light pattern and private lock-screen visibility to
 * notification builders and, on Android O and later, to notification channels.
 */
package app.lockscreen

import android.annotation.TargetApi
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import app.device3.ChannelConfigurator
import lv.belleto.mobile.R

class NotificationChannelConfigurator(
    private val application: Application
) : ChannelConfigurator {

    /**
     * setLights takes the ARGB color, then 300 ms on and 100 ms off.
     */
    override fun applyTo(builder: androidx.core.app.NotificationCompat.Builder): androidx.core.app.NotificationCompat.Builder =
        builder
            .setSmallIcon(R.drawable.swed_logo_flat)
            .setColor(d0.a_2.d(application, R.color.brand_orange_text))
            .setLights(
                d0.a_2.d(application, R.color.brand_orange),
                300,
                100
            )
            .setVisibility(Notification.VISIBILITY_PRIVATE)

    /**
     * TargetApi only silences lint and adds no version check, so callers must call this only on
     * API 26 or higher, where NotificationChannel exists.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun configureChannel(channel: NotificationChannel): NotificationChannel {
        channel.lightColor = d0.a_2.d(application, R.color.brand_orange)
        channel.enableLights(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        return channel
    }
}
