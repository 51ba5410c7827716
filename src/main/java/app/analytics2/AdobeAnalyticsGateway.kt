/*
 * Adapts the Adobe Mobile SDK to AnalyticsGateway: lifecycle collection hands the Application to
 * Config, states and actions pass unchanged to the aliased Analytics tracker, and enabling sets a
 * privacy status.
 */
package app.analytics2

import android.app.Application
import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus
import com.adobe.mobile.Analytics as ContextDataTracker

class AdobeAnalyticsGateway(private val application: Application) : AnalyticsGateway {
    override fun collectLifecycleData() {
        Config.setContext(application)
    }

    override fun trackState(state: String, contextData: Map<String, Any>) {
        ContextDataTracker.trackState(state, contextData)
    }

    override fun trackAction(action: String, contextData: Map<String, Any>) {
        ContextDataTracker.trackAction(action, contextData)
    }

    override fun setEnabled(enabled: Boolean) {
        // true maps to opt-in and false to opt-out.
        Config.setPrivacyStatus(if (enabled) MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN else MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT)
    }
}
