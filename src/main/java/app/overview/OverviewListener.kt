/*
 * Listener notified when the user retries the overview.
 */
package app.overview

interface OverviewListener {

    fun onRetry()
}
