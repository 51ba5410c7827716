/*
 * Receives Firebase Cloud Messaging callbacks and passes them on to injected listener sets.
 * Injection in onCreate fills the lateinit fields before any callback reads them. Each new token
 * goes to every PushTokenListener, and each message's sender and data map go to every
 * PushDataListener.
 */
package com.belleto.mobile.data.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.factories.secondary.GiroPaymentView
import app.di.firebase.FirebaseAnalyticsTracker
import javax.inject.Inject
import push.PushDataListener
import push.PushTokenListener

class PushMessageListenerService : FirebaseMessagingService() {

    @Inject lateinit var instanceIdHandlers: Set<@JvmSuppressWildcards PushTokenListener>
    @Inject lateinit var messageHandlers: Set<@JvmSuppressWildcards PushDataListener>
    @Inject lateinit var firebaseRepository: FirebaseAnalyticsTracker

    override fun onCreate() {
        super.onCreate()
        GiroPaymentView[this].inject(this)
    }

    override fun onNewToken(refreshedToken: String) {
        instanceIdHandlers.forEach { it.onToken(refreshedToken) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val source = message.from
        val data = message.data

        messageHandlers.forEach {
            // Each handler runs on its own: a throw is wrapped and logged as an error, and the
            // remaining handlers still run.
            try {
                it.onPushData(source, data)
            } catch (ignored: Throwable) {
                firebaseRepository.logError(RuntimeException("Push message handler threw exception", ignored))
            }
        }
    }
}
