package app.base.lifecycle

/**
 * Has the same onStart/onStop pair as LifecycleListener, but the two types are unrelated.
 */
interface LifecycleView {
    /**
     * View is started/resumed
     */
    fun onStart()

    /**
     * View is stopped/paused
     */
    fun onStop()
}
