/*
 * Declares a method that takes a PushMessageListenerService to inject into.
 */
package app.di.bindings2

import com.belleto.mobile.data.push.PushMessageListenerService

interface PushListenerInjector {
    fun injectPushListener(pushMessageListenerService: PushMessageListenerService)
}
