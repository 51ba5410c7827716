package app.di.firebase

interface RemoteConfigUpdater {

    /**
     * FirebaseUserPropertiesBuilder calls this after user properties are set.
     */
    fun updateRemoteConfigIfNeeded()

    fun resetRemoteConfig()
}
