/*
 * Singleton analytics event that supplies only the app-shortcut wallet pay event name and adds no
 * bundle of its own.
 */
package app.factories

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName

internal object AppShortcutWalletPayEvent : AnalyticsEvent {
    override val name: AnalyticsEventName = AnalyticsEventName.APP_SHORTCUT_WALLET_PAY
}
