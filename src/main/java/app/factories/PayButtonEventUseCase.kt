/*
 * Builds the wallet pay button analytics event for a given digitized card id. It flags whether
 * that card matches the repository's default payment card.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.analytics2.EventMapper
import app.wallet4.WalletRepository
import b40.w_2

internal class PayButtonEventUseCase(
    private val walletRepository: WalletRepository,
    analyticsManager: AnalyticsTracker
) : EventMapper<String>(analyticsManager) {

    /**
     * isDefaultCard is true only when input is string-equal to the value from
     * getDefaultCardIdForPayment, so a different id or no match gives false.
     */
    override fun createEvent(input: String): w_2<AnalyticsEvent> = walletRepository.getDefaultCardIdForPayment().A { defaultCardId ->
        WalletPayButtonEvent(
            digitizedCardId = input,
            isDefaultCard = input == defaultCardId
        )
    }
}
