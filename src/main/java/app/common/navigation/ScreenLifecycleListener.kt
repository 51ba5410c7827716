/*
 * Listener contract with one callback for creation and one for destruction.
 */
package app.common.navigation

interface ScreenLifecycleListener {
    fun onCreated()
    fun onDestroyed()
}
