/*
 * Builds a click tracking Action from the current page state and a click event. The page
 * parameters and the click fields go into one map, which every tracker decorator then changes in
 * place.
 */
package app.analytics2

import androidx.collection.ArrayMap
import io.reactivex.functions.Function

class ClickEventMapper(
    private val tracker: AnalyticsTracker
) : Function<Pair<AnalyticsTracker.TrackingEvent.State, AnalyticsTracker.ClickEvent>, AnalyticsTracker.TrackingEvent.Action> {
    override fun apply(pair: Pair<AnalyticsTracker.TrackingEvent.State, AnalyticsTracker.ClickEvent>) : AnalyticsTracker.TrackingEvent.Action {
        val (pageState, clickEvent) = pair
        val fields = pageState.parameters

        val clickName = clickEvent.getResourceName(application = tracker.application)
        // The page parameters are copied in first. Click keys written after them replace any page
        // parameter with the same name.
        val eventData = ArrayMap<String, Any>(fields.size + 2)
        eventData.putAll(fields)
        eventData["app.click.event"] = "1"
        eventData["app.click.name"] = clickName
        eventData["app.click.type"] = clickEvent.type.typeName

        // We optionally add extra information.
        clickEvent.status?.let { eventData["app.click.status"] = it }
        // Status and extra data are added only when they are non-null, so their keys are absent
        // otherwise.
        clickEvent.extraData?.let { eventData["app.click.extra"] = it }

        // Run the added fields through all decorators.
        tracker.decorators.forEach {
            // Decorators run in list order on the same map, so each one sees the changes of the
            // decorators before it.
            it.decorateClick(clickEvent.id, eventData)
        }

        return AnalyticsTracker.TrackingEvent.Action(clickName, eventData)
    }
}
