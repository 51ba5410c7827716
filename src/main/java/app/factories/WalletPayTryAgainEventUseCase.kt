/*
 * Turns a wallet payment failure into a try-again analytics event and flags whether the failed
 * card is the default payment card. The tracker is handed to EventMapper. createEvent asks the
 * repository for the default card id and calls createTryAgainEvent inside the lambda given to A.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.analytics2.EventMapper
import app.wallet4.WalletRepository
import app.wallet5.WalletPaymentTransactionEvent
import b40.w_2

internal class WalletPayTryAgainEventUseCase(
		private val walletRepository: WalletRepository,
		analyticsManager: AnalyticsTracker
) : EventMapper<WalletPaymentTransactionEvent.Failure>(analyticsManager) {

	override fun createEvent(input: WalletPaymentTransactionEvent.Failure): w_2<AnalyticsEvent> {
		return walletRepository.getDefaultCardIdForPayment().A { defaultCardId ->
			createTryAgainEvent(input, defaultCardId)
		}
	}

	private fun createTryAgainEvent(input: WalletPaymentTransactionEvent.Failure, defaultCardId: String): AnalyticsEvent {
		return WalletPayTryAgainEvent(
				digitizedCardId = input.paymentCardId,
				transactionId = input.transactionId,
				errorCode = input.rawErrorCode,
				isDefaultCard = input.paymentCardId == defaultCardId
		)
	}
}
