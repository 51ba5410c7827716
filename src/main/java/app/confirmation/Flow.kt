package app.confirmation

interface Flow {
    fun onResume()

    /** A listener that gives no pause does nothing on it. */
    fun onPause() = Defaults.checkReceiver(this)

    object Defaults {
        // Ignores the flow passed in and always returns Unit.
        fun checkReceiver(flow: Flow) = Unit
    }

}
