/*
 * Analytics event for a failed biometric onboarding, carrying the raw failure reason under the
 * bundle key raw_reason.
 */
package app.presentation.factories

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import androidx.core.os.bundleOf

internal class BiometricOnboardingFailEvent(
    rawReason: String,
    override val name: AnalyticsEventName = AnalyticsEventName.BIOMETRICS_ONBOARDING_FAIL
): AnalyticsEvent  {

    override val bundle: Bundle = bundleOf(
        "raw_reason" to rawReason
    )
}
