/*
 * Keeps remote config current through push. It subscribes to PUSH_RC at construction and on every
 * new token. It does a normal fetch when asked, and a forced zero-interval fetch when push data
 * says CONFIG_STATE is STALE.
 */
package app.storage.di

import app.di.firebase.RemoteConfigUpdater
import push.PushDataListener
import push.PushTokenListener

class PushRemoteConfigRefresher(private val firebaseRepository: FirebaseRepository) : RemoteConfigUpdater,
    PushTokenListener, PushDataListener {

    init {
        firebaseRepository.subscribeToTopic("PUSH_RC")
    }

    override fun updateRemoteConfigIfNeeded() {
        firebaseRepository.fetchRemoteConfig(false)
    }

    override fun onPushData(messageId: String?, data: Map<String, String>) {
        // A missing key or any other value leaves the config alone.
        if (data["CONFIG_STATE"] == "STALE")
            resetRemoteConfig()
    }

    override fun resetRemoteConfig() {
        firebaseRepository.fetchRemoteConfig(true)
    }

    override fun onToken(refreshedToken: String) {
        firebaseRepository.subscribeToTopic("PUSH_RC")
    }
}
