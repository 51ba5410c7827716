/*
 * Passes every TrackingEvent except the IgnoredState singleton.
 */
package app.analytics2

import io.reactivex.functions.Predicate

object NotNoneStateFilter : Predicate<AnalyticsTracker.TrackingEvent> {
    override fun test(t: AnalyticsTracker.TrackingEvent): Boolean {
        return isNotNone(t)
    }

    fun isNotNone(event: AnalyticsTracker.TrackingEvent): Boolean {
        // Compares by identity (!==) rather than by equals.
        return event !== AnalyticsTracker.TrackingEvent.IgnoredState
    }
}
