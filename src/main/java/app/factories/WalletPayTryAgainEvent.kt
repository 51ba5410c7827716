/*
 * Builds an analytics event for a retried wallet payment after a failure, keyed by card,
 * transaction and error code. The bundle is built once at construction. Equality and hashing use
 * the same four fields that feed the bundle.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf

class WalletPayTryAgainEvent(
		private val digitizedCardId: String,
		private val transactionId: String,
		private val errorCode: Int,
		private val isDefaultCard: Boolean
) : AnalyticsEvent {

	override val name: AnalyticsEventName = AnalyticsEventName.WALLET_PAY_TRY_AGAIN

	override val bundle: Bundle = bundleOf(
			"digitized_card_id" to digitizedCardId,
			"transaction_id" to transactionId,
			"error_code" to errorCode.toString(),
			"is_default_card" to if (isDefaultCard) 1 else 0
	)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WalletPayTryAgainEvent) return false

		if (digitizedCardId != other.digitizedCardId) return false
		if (transactionId != other.transactionId) return false
		if (errorCode != other.errorCode) return false
		if (isDefaultCard != other.isDefaultCard) return false

		return true
	}

	override fun hashCode(): Int {
		var result = digitizedCardId.hashCode()
		result = 31 * result + transactionId.hashCode()
		result = 31 * result + errorCode
		result = 31 * result + if (isDefaultCard) 1 else 0
		return result
	}

	override fun toString(): String {
		return "WalletPayTryAgainEvent(digitizedCardId=$digitizedCardId, transactionId=$transactionId, errorCode=$errorCode, isDefaultCard=$isDefaultCard)"
	}
}
