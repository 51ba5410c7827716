/*
 * Declares resume and pause callbacks, plus a Defaults helper whose checkReceiver does nothing.
 */
package app.confirmation

interface Flow {
    fun onResume()

    fun onPause()

    object Defaults {
        fun checkReceiver(flow: Flow) = Unit
    }

}
