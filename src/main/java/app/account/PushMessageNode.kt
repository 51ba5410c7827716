/*
 * Router node that also acts as a push listener: each refresh call records the push key
 * acquisition failure event, then starts the root flow with no input.
 */
package app.account

import analytics.AnalyticsTracker
import app.architect.Router
import app.common.ViewManager
import app.factories.search.NoInput
import app.flow2.FlowExecutionSource
import app.push.PushListener
import app.root.RootInteractor
import app.router.RouterInteractor

class PushMessageNode(
    private val analyticsManager: AnalyticsTracker,
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PushListener {

    /**
     * Tracking comes first, so the event is recorded even if execute throws.
     */
    override fun refresh() {
        analyticsManager.trackEvent(PushAcquisitionFailureEvent)
        flowManager.execute(NoInput)
    }
}
