/*
 * Load and close callbacks, declared like LifecycleObserver, though neither type extends the
 * other.
 */
package app.factories.alias

interface ViewLifecycle {
    fun onLoad()
    fun onClose()
}
