package biometric.authentication

import app.device3.NotificationData

/**
 * Builds notification data for the given authentication message.
 */
interface MobileAppIdProvider {

    fun createNotification(authenticationMessage: String): NotificationData

}
