package analytics

import android.view.View
import f40.c_2

interface AnalyticsTracker {
    fun trackEvent(analyticsEvent: AnalyticsEvent)
    /**
     * The event name is passed as a resource id, not as an AnalyticsEventName.
     */
    fun trackViewEvent(eventNameResId: Int, ViewType: ViewType2)
    fun attachView(view: View)
    fun observeEvents(): c_2
}
