/*
 * Analytics event for a fatal wallet payment error. It records the digitized card id, the
 * transaction id and the error code in its bundle.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf

internal data class WalletPayFatalErrorEvent(
    val digitizedCardId: String,
    val transactionId: String,
    val errorCode: Int
) : AnalyticsEvent {

    override val name: AnalyticsEventName = AnalyticsEventName.WALLET_PAY_FATAL_ERROR

    /**
     * The ids are stored as given, while the error code is stored as a string, matching the failed
     * digitization event.
     */
    override val bundle: Bundle = bundleOf(
        "digitized_card_id" to digitizedCardId,
        "transaction_id" to transactionId,
        "error_code" to errorCode.toString()
    )
}
