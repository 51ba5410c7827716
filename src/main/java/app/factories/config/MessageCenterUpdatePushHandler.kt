/*
 * Turns message-center update pushes into system notifications and, when such a notification's
 * intent is matched, starts an authentication flow that explains the update. Unlike the generic
 * handler, only the body text and the owner customer id travel in the extras, not the whole
 * message. matches keys off the body extra: it throws if that extra is present but not a non-null
 * string, and it passes a missing customer id on as null.
 */
package app.factories.config

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.device2.IntentMatcher
import app.device3.NotificationData
import app.flow2.FlowExecutionSource
import lv.belleto.mobile.R
import app.overview4.AuthenticationInput
import app.push.PushHandler
import app.root.RootInteractor
import com.belleto.mobile.business.push.UserPushMessage

class MessageCenterUpdatePushHandler(
    private val application: Application,
    private val flowManager: FlowExecutionSource<RootInteractor>
) : PushHandler, IntentMatcher {

    override val channels: Set<String> = setOf("MESSAGE_CENTER_UPDATE")

    override fun mapMessage(message: UserPushMessage): NotificationData {
        return object : NotificationData {

            override val tag: String = "generic_business_notification_channel_id"
            override val title: String = message.title
            override val body: String = message.body
            override val channelId: String =
                application.getString(R.string.generic_business_notification_channel_name)
            /**
             * Rebuilt on each read, and matches reads these two keys back, so their names must
             * stay identical there.
             */
            override val extras: Bundle
                get() = bundleOf(
                    "message_center_update_notification_message" to message.body,
                    "message_center_update_notification_selected_customer_id" to message.ownerCustomerId
                )
        }
    }

    override fun matches(intent: Intent): Boolean {
        if (intent.hasExtra("message_center_update_notification_message")) {
            val message = intent.getStringExtra("message_center_update_notification_message")
                ?: error("Required value was null.")

            // The body becomes the label text, shown under a fixed login-explanation title.
            val screenInfo = MessageCenterUpdateResource(message)
            val selectedCustomerId =
                intent.getStringExtra("message_center_update_notification_selected_customer_id")

            flowManager.execute(
                AuthenticationInput(
                    authenticationExplanation = screenInfo,
                    customerId = selectedCustomerId
                )
            )
            // Claims the intent once the flow has been started.
            return true
        }
        return false
    }
}
