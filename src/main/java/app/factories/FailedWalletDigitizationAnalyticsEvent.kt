/*
 * Analytics event for a failed wallet digitization. Its bundle carries the error code as a string
 * under error_code, so 42 is stored as "42".
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf

internal data class FailedWalletDigitizationAnalyticsEvent(
    val errorCode: Int
) : AnalyticsEvent {

    override val name: AnalyticsEventName = AnalyticsEventName.WALLET_DIGITIZATION_FAIL

    override val bundle: Bundle = bundleOf(
        "error_code" to errorCode.toString()
    )
}
