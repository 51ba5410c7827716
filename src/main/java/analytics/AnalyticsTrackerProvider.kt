/*
 * Hands out the AnalyticsTracker that callers use to record events.
 */
package analytics

interface AnalyticsTrackerProvider {
    fun getTracker(): AnalyticsTracker
}
