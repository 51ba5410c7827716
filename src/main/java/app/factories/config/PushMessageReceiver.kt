/*
 * Gives push routers a default result handler that forwards each push query result to eventBus as
 * a PushActivationFailEvent, so implementers only supply the tracker.
 */
package app.factories.config

import analytics.AnalyticsTracker
import app.factories.search.PushRouter
import functional.util.Either

interface PushMessageReceiver : PushRouter {

    val eventBus: AnalyticsTracker

    override fun onPushQueryResult(error: Either<Throwable, List<String>>) {
        eventBus.trackEvent(PushActivationFailEvent(error))
    }
}
