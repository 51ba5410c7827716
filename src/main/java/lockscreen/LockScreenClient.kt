package lockscreen

/**
 * The activity's side of the navigation: a router that can go back no further, or a session that
 * ends, asks for the activity to finish (ActivitySignalRelay hands the request to MainActivity).
 */
interface LockScreenClient {

    fun signalRestart()

    fun goBack() = signalRestart()

    fun requestActivityFinish() = signalRestart()
}
