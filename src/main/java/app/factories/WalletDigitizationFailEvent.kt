package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf

/** The wallet onboarding's digitization step failed for count cards. */
class WalletDigitizationFailEvent(count: Int) : AnalyticsEvent {

    override val name: AnalyticsEventName = AnalyticsEventName.WALLET_DIGITIZATION_FAIL

    override val bundle: Bundle = bundleOf("count" to count)
}
