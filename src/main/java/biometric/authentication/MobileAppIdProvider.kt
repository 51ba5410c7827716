package biometric.authentication

import app.device3.NotificationData

/**
 * Builds notification data for the given mobile app id.
 */
interface MobileAppIdProvider {

    fun getNotificationData(mobileAppId: String): NotificationData

}
