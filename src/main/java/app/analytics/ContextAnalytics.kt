package app.analytics

import analytics.Analytics
import analytics.AnalyticsTracker
import android.content.Context

/**
 * The app's tracker, reached from this context.
 */
val Context.analytics: AnalyticsTracker
    get() = Analytics[this]
