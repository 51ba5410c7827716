/*
 * Builds an analytics event recording which digitized card was picked for a payment and whether it
 * is the default card. The bundle is built once at construction from the two private fields.
 * Equality and hashing use those same two fields.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf

class WalletCardSelectedForPaymentEvent(
		private val digitizedCardId: String,
		private val isDefaultCard: Boolean
) : AnalyticsEvent {

	override val name: AnalyticsEventName = AnalyticsEventName.WALLET_CARD_SELECTED_FOR_PAYMENT

	override val bundle: Bundle = bundleOf(
			"digitized_card_id" to digitizedCardId,
			"is_default_card" to if (isDefaultCard) 1 else 0
	)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WalletCardSelectedForPaymentEvent) return false

		if (digitizedCardId != other.digitizedCardId) return false
		if (isDefaultCard != other.isDefaultCard) return false

		return true
	}

	override fun hashCode(): Int {
		var result = digitizedCardId.hashCode()
		result = 31 * result + if (isDefaultCard) 1 else 0
		return result
	}

	override fun toString(): String {
		return "WalletCardSelectedForPaymentEvent(digitizedCardId=$digitizedCardId, isDefaultCard=$isDefaultCard)"
	}
}
