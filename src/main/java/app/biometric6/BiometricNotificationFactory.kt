/*
 * Builds notification data for a biometric authentication message. The given text becomes the
 * body, and the channel and title come from application string resources.
 */
package app.biometric6

import android.app.Application
import biometric.authentication.MobileAppIdProvider
import biometricui.R
import app.device3.NotificationData
import java.util.Random

class BiometricNotificationFactory(private val application: Application) : MobileAppIdProvider {
    override fun createNotification(authenticationMessage: String) = object : NotificationData {
        // A new random id is drawn for each notification object, so two notifications share an id
        // only by chance collision.
        override val id: Int? = Random().nextInt()
        override val tag = "biometric_authentication_notification_channel_id"
        override val channelId = application.getString(R.string.biometric_authentication_notification_channel_name)
        override val title = application.getString(R.string.biometric_authentication_notification_title)
        override val body = authenticationMessage
    }
}
