/*
 * Analytics event carrying a RootDetection value as text under "root_reason". Its name defaults to
 * DEVICE_ROOT_REASON.
 */
package app.lockscreen

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import app.bundle.BundleBuilder
import app.device3.RootDetection

class RootedDeviceReason(
    rootReason: RootDetection,
    override val name: AnalyticsEventName = AnalyticsEventName.DEVICE_ROOT_REASON
) : AnalyticsEvent {
    /**
     * The bundle is built once at construction, and bundle returns that same instance every time.
     */
    private val arguments: Bundle =
        BundleBuilder.buildBundle("root_reason" to rootReason.toString())

    override val bundle: Bundle get() = arguments
}
