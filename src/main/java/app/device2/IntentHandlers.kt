package app.device2

import android.content.Context

/**
 * The intent matchers that the application's component provides (ReceiverProvider), for the
 * receivers that Android creates itself.
 */
object IntentHandlers {

    fun matchers(context: Context): Set<IntentMatcher> =
        (context.applicationContext as ReceiverProvider).getReceivers()
}
