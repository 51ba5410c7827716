/*
 * Analytics event for a wallet pay button press, with the digitized card id and a default-card
 * flag in its bundle.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf

internal data class WalletPayButtonEvent(
    val digitizedCardId: String,
    val isDefaultCard: Boolean
) : AnalyticsEvent {

    override val name: AnalyticsEventName = AnalyticsEventName.WALLET_PAY_BTN_CLICK

    /**
     * The flag is stored as 1 or 0, not as a boolean, e.g. a default card gives is_default_card =
     * 1.
     */
    override val bundle: Bundle = bundleOf(
        "digitized_card_id" to digitizedCardId,
        "is_default_card" to if (isDefaultCard) 1 else 0
    )
}
