/*
 * Router node for the restore push service that implements RouteScreen and PushMessageReceiver. It
 * exposes its injected analytics tracker as the overridden eventBus.
 */
package app.di.storage

import analytics.AnalyticsTracker
import app.architect.Router
import app.common.ViewManager
import app.factories.config.PushMessageReceiver
import app.push.restore.RouteScreen
import app.router.RouterInteractor

class RestorePushServiceNode(
    private val analyticsManager: AnalyticsTracker,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), RouteScreen, PushMessageReceiver {

    override val eventBus: AnalyticsTracker
        get() = analyticsManager

}
