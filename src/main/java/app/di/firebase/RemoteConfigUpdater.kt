package app.di.firebase

interface RemoteConfigUpdater {

    /**
     * FirebaseUserPropertiesBuilder calls this after user properties are set.
     */
    fun updateRemoteConfigIfNeeded()

    fun resetRemoteConfig()

    /** resetRemoteConfig (a fetch that ignores the cache) under the name the interactors call it by. */
    fun forceUpdateRemoteConfig() = resetRemoteConfig()
}
