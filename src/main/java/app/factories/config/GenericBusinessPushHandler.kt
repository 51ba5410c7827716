/*
 * Turns generic business push messages into system notifications and, when such a notification's
 * intent comes back, restores the message and starts the generic push flow. mapMessage serializes
 * the whole message to JSON with Moshi into one extra. matches reads that same key back through
 * the same adapter, so both sides must keep the key and type in step. An intent that has the key
 * but whose JSON is null or parses to null is still claimed, but it starts no flow.
 */
package app.factories.config

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.squareup.moshi.Moshi
import com.belleto.mobile.business.push.UserPushMessage
import app.device2.IntentMatcher
import app.device3.NotificationData
import app.flow.GenericPushNotificationFlowInput
import app.flow2.FlowExecutionSource
import lv.belleto.mobile.R
import app.push.PushHandler
import app.root.RootInteractor

class GenericBusinessPushHandler(
    private val application: Application,
    private val jsonMapper: Moshi,
    private val flowManager: FlowExecutionSource<RootInteractor>
) : PushHandler, IntentMatcher {

    override val channels: Set<String> = setOf("com.belleto.mobile.GENERIC_PUSH_NOTIFICATION")

    override fun mapMessage(message: UserPushMessage): NotificationData {
        return object : NotificationData {

            override val tag: String = "generic_business_notification_channel_id"
            override val title: String = message.title
            override val body: String = message.body
            override val channelId: String =
                application.getString(R.string.generic_business_notification_channel_name)
            /**
             * This is a getter, so the message is serialized again each time extras is read.
             */
            override val extras: Bundle
                get() {
                    val serializedMessage: String =
                        jsonMapper.adapter(UserPushMessage::class.java).toJson(message)
                    return bundleOf("generic_business_notification_message" to serializedMessage)
                }
        }
    }

    override fun matches(intent: Intent): Boolean {
        if (intent.hasExtra("generic_business_notification_message")) {
            val messageJson = intent.getStringExtra("generic_business_notification_message")
            val userPushMessage =
                messageJson?.let { jsonMapper.adapter(UserPushMessage::class.java).fromJson(it) }

            if (userPushMessage != null) {
                flowManager.execute(
                    GenericPushNotificationFlowInput(
                        message = userPushMessage,
                        authenticationExplanation = GenericBusinessMessageResource(userPushMessage)
                    )
                )
            }
            // Claims the intent whenever the key is present, even when no flow was started.
            return true
        }
        return false
    }
}
