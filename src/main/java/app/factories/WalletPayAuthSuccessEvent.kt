/*
 * A stateless singleton analytics event for successful payment authentication, setting only its
 * name.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName

object WalletPayAuthSuccessEvent : AnalyticsEvent {
	override val name: AnalyticsEventName = AnalyticsEventName.WALLET_PAY_AUTH_SUCCESS
}
