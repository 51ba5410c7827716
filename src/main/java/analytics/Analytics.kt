package analytics

import android.content.Context

/**
 * The app's tracker, reached from any context through the application that provides it
 * ([AnalyticsTrackerProvider]).
 */
object Analytics {

    operator fun get(context: Context): AnalyticsTracker =
        (context.applicationContext as AnalyticsTrackerProvider).getTracker()
}
