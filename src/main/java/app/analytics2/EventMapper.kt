/*
 * Turns inputs into analytics events for the AnalyticsTracker: subclasses override mapEvent for a
 * synchronous mapping or createEvent for an asynchronous one, and track prefers the synchronous
 * result.
 */
package app.analytics2

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

abstract class EventMapper<InputType>(private val analyticsManager: AnalyticsTracker) {

    protected open fun mapEvent(input: InputType): AnalyticsEvent? = null

    protected open fun createEvent(input: InputType): Single<AnalyticsEvent> =
        Single.error<AnalyticsEvent>(
            NotImplementedError("No event got created")
        )

    // Uses the directly mapped event if there is one, otherwise tracks the asynchronously created event.
    fun track(input: InputType) {
        // A null from mapEvent falls through to createEvent, whose success value is tracked once
        // the Single emits.
        mapEvent(input)?.let { event ->
            analyticsManager.trackEvent(event)
        } ?: createEvent(input).subscribeBy {
            analyticsManager.trackEvent(it)
        }
    }
}
