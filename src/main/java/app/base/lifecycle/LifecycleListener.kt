/*
 * Declares the start and stop callbacks a lifecycle listener implements.
 */
package app.base.lifecycle

interface LifecycleListener {
    fun onStart()

    fun onStop()
}
