/*
 * Pairs an event name with an optional Bundle of parameters, null unless overridden.
 */
package analytics

import android.os.Bundle

interface AnalyticsEvent {
    val name: AnalyticsEventName
    val bundle: Bundle?
        get() = null
}
