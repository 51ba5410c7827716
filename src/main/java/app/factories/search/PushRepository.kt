package app.factories.search

import b40.b_2
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.push.PushNotificationStatus
import com.belleto.mobile.business.push.UserPushMessage

interface PushRepository {
    fun getPushServiceState(): w_2<PushNotificationStatus>
    fun observePushServiceState(): o_2<PushNotificationStatus>
    fun observeAppServicesEnabled(): o_2<Boolean>

    fun setUserPushEnabled(enabled: Boolean)

    fun createUserPushMessage(screenId: String, typeId: String): UserPushMessage

    /** createUserPushMessage under the name the push message handling calls it by. */
    fun parseUserPushMessage(rawPayload: String, type: String): UserPushMessage = createUserPushMessage(rawPayload, type)

    fun getDeviceToken(): w_2<String>

    /** The push token under the name that activation and sync use. */
    fun getPushToken(): w_2<String> = getDeviceToken()

    /** Whether a new push token has yet to reach the bank. */
    fun observeHasPendingPushToken(): o_2<Boolean>

    fun setHasPendingPushToken(pending: Boolean)

    /**
     * The enable and disable use cases call this only after the remote order returns Success.
     */
    fun setPushServiceState(status: PushNotificationStatus): b_2
}
