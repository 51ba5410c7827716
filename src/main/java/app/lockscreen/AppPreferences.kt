package app.lockscreen

/**
 * Takes the request to restart the activity's flow (ActivitySignalRelay).
 */
interface AppPreferences {

    fun signalRestart()
}
