/*
 * Analytics event with a fixed name, tracked when push key acquisition fails.
 */
package app.account

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName

object PushAcquisitionFailureEvent : AnalyticsEvent {

    override val name: AnalyticsEventName
        get() = AnalyticsEventName.PUSH_KEY_ACQUISITION_FAIL
}
