/*
 * Analytics event for a failed biometric key acquisition, recording only the simple class name of
 * the throwable and not its message.
 */
package app.biometric6

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import androidx.core.os.bundleOf

class KeyAcquisitionFailEvent(
        reason: Throwable,
        override val name: AnalyticsEventName = AnalyticsEventName.BIOMETRIC_KEY_ACQUISITION_FAIL
) : AnalyticsEvent {

    override val bundle = bundleOf("raw_reason" to reason.javaClass.simpleName)
}
