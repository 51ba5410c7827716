/*
 * Two callbacks, onLoad and onClose, with the same shape as ViewLifecycle.
 */
package app.factories.alias

interface LifecycleObserver {
    fun onLoad()
    fun onClose()
}
