/*
 * Analytics event reporting how long a biometric authentication took, carrying the duration in
 * milliseconds under a single bundle key.
 */
package app.biometric6

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import androidx.core.os.bundleOf

class AuthenticationTimeEvent(
        authenticationTimeInMs: Long,
        override val name: AnalyticsEventName = AnalyticsEventName.BIOMETRIC_AUTHENTICATION_TIME
) : AnalyticsEvent {

    override val bundle = bundleOf("authentication_time_in_ms" to authenticationTimeInMs)
}
