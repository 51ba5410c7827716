/*
 * Analytics event that carries a raw failure reason under the raw_reason key. Its name is
 * SIGNING_FAIL unless another name is given.
 */
package app.paymentexecution

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf

class RawReasonAnalyticsEvent(
        rawReason: String,
        override val name: AnalyticsEventName = AnalyticsEventName.SIGNING_FAIL
) : AnalyticsEvent {
    override val bundle: Bundle = bundleOf(
            "raw_reason" to rawReason
    )
}
