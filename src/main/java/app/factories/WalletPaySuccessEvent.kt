/*
 * Analytics event for a successful wallet payment. It records the digitized card id, the
 * transaction id and whether the card is the default one.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf

internal data class WalletPaySuccessEvent(
    val digitizedCardId: String,
    val transactionId: String,
    val isDefaultCard: Boolean
) : AnalyticsEvent {

    override val name: AnalyticsEventName = AnalyticsEventName.WALLET_PAY_SUCCESS

    /**
     * is_default_card is stored as 1 or 0 rather than a boolean, in the same way as the pay button
     * event.
     */
    override val bundle: Bundle = bundleOf(
        "digitized_card_id" to digitizedCardId,
        "transaction_id" to transactionId,
        "is_default_card" to if (isDefaultCard) 1 else 0
    )
}
