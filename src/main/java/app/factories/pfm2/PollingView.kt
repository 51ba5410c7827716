/*
 * A BaseView that takes a polling interval in milliseconds and can stop polling.
 */
package app.factories.pfm2

import app.router.BaseView

interface PollingView : BaseView {
    fun setPollingIntervalMillis(intervalMillis: Long)
    fun stopPolling()
}
