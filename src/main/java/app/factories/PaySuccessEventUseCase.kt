/*
 * Builds the wallet pay success analytics event from a successful payment result. It copies the
 * paid card id and the transaction id into the event. It flags the card as default by comparing
 * its id with the repository's default payment card id.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.analytics2.EventMapper
import app.wallet4.WalletRepository
import b40.w_2
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult

internal class PaySuccessEventUseCase(
    private val walletRepository: WalletRepository,
    analyticsManager: AnalyticsTracker
) : EventMapper<PaymentResult.Success>(analyticsManager) {

    /**
     * Only paymentCardId is compared with the default card id, by exact equality. The transaction
     * id is passed through unchanged.
     */
    override fun createEvent(input: PaymentResult.Success): w_2<AnalyticsEvent> = walletRepository.getDefaultCardIdForPayment().A { defaultCardId ->
        WalletPaySuccessEvent(
            digitizedCardId = input.paymentCardId,
            transactionId = input.transactionId,
            isDefaultCard = input.paymentCardId == defaultCardId
        )
    }
}
