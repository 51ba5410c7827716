/*
 * A stateless singleton analytics event for a payment-authentication request, setting only its
 * name.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName

object WalletPayAuthRequestedEvent : AnalyticsEvent {

	override val name: AnalyticsEventName = AnalyticsEventName.WALLET_PAY_AUTH_REQUESTED
}
