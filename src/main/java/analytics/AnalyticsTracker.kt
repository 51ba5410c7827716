package analytics

import android.view.View
import f40.c_2

interface AnalyticsTracker {
    fun trackEvent(analyticsEvent: AnalyticsEvent)
    /**
     * The event name is passed as a resource id, not as an AnalyticsEventName.
     */
    fun trackViewEvent(view: Int, viewType: ViewType2)
    fun attachView(view: View)
    fun observeEvents(): c_2

    /**
     * The forms that the click listeners call: a click on the view, or on the view with this id.
     */
    fun track(view: View) = attachView(view)
    fun trackClick(view: View) = attachView(view)
    fun track(viewId: Int, type: ViewType2) = trackViewEvent(viewId, type)

    /** trackEvent in the infix form that the payment request's shortcut writes. */
    infix fun track(event: AnalyticsEvent) = trackEvent(event)
}
