/*
 * Singleton event whose class the offboarding flow listens for; its bundle defers to
 * AnalyticsEvent's default.
 */
package alias.flow

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.AnalyticsEventName

object AliasOffboardingSuccess : AnalyticsEvent {
    override val name: AnalyticsEventName = AnalyticsEventName.ALIAS_OFFBOARDING_SUCCESS

    override val bundle: Bundle? get() = super.bundle
}
