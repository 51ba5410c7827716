/*
 * Contract a screen implements to be told when it is created and when it is destroyed.
 */
package app.common.navigation

interface ScreenLifecycle {
    fun onCreate()
    fun onDestroy()
}
