package analytics

import android.content.Context

/**
 * The click tracker of a context: the app's tracker.
 */
object ClickTracker {

    fun from(context: Context): AnalyticsTracker = Analytics[context]
}
