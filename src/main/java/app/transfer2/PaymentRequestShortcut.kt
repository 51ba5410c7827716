/*
 * A singleton analytics event that reports the payment-request app shortcut under a fixed event
 * name.
 */
package app.transfer2

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName

object PaymentRequestShortcut : AnalyticsEvent {

    override val name: AnalyticsEventName get() = NAME

    private val NAME = AnalyticsEventName.APP_SHORTCUT_PAYMENT_REQUEST
}
