/*
 * Router that logs a digitization-failure analytics event whenever it is given a card count.
 */
package wallet.digitization

import analytics.AnalyticsTracker
import app.architect.Router
import app.cards3.CardCountView
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.WalletDigitizationFailEvent
import app.router.RouterInteractor

class WalletDigitizationTracker(
        private val analyticsManager: AnalyticsTracker,
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails),
        CardCountView {

    /**
     * Each call sends one event carrying the count, zero included, without checking whether
     * digitization failed.
     */
    override fun showCount(count: Int) {
        analyticsManager.trackEvent(WalletDigitizationFailEvent(count))
    }
}
