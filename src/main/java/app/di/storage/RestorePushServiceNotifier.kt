/*
 * Supplies the restore push service notification and recognises intents that come from it.
 * provideResult marks the notification extras with a boolean key. matches checks an incoming
 * intent for that same key and, when it is found, starts the authentication explanation flow with
 * RestorePushServiceExplanation and returns true.
 */
package app.di.storage

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.device2.IntentMatcher
import app.device3.NotificationData
import app.flow2.FlowExecutionSource
import app.overview4.AuthenticationExplanationInput
import app.push.restore.RouteProvider
import app.root.RootInteractor
import lv.belleto.mobile.R

class RestorePushServiceNotifier(
    private val application: Application,
    private val flowManager: FlowExecutionSource<RootInteractor>
) : RouteProvider, IntentMatcher {

    override fun provideResult(): NotificationData {
        return object : NotificationData {
            override val tag = "generic_business_notification_channel_id"
            /**
             * channelId is read from a string resource, while tag is a fixed literal.
             */
            override val channelId = application.getString(R.string.generic_business_notification_channel_name)
            override val title = application.getString(R.string.restore_push_service_notification_title)
            override val body = application.getString(R.string.restore_push_service_notification_text)
            override val extras: Bundle
                get() = bundleOf("restore_push_service_notification_message" to true)
        }
    }

    override fun matches(intent: Intent): Boolean =
        if (intent.hasExtra("restore_push_service_notification_message")) {
            flowManager.execute(AuthenticationExplanationInput(RestorePushServiceExplanation))
            true
        } else {
            false
        }

}
