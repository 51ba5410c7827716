/*
 * Compares consecutive (State, ClickEvent) pairs in ClickStateTransformer. Two pairs count as the
 * same when their ClickEvents are equal, whatever their states.
 */
package app.analytics2

import io.reactivex.functions.BiPredicate

internal object SameClickComparator : BiPredicate<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun test(prev: Any, current: Any): Boolean = haveSameClick(
        prevClick = prev as Pair<AnalyticsTracker.TrackingEvent.State, AnalyticsTracker.ClickEvent>,
        currentClick = current as Pair<AnalyticsTracker.TrackingEvent.State, AnalyticsTracker.ClickEvent>
    )

    private fun haveSameClick(
        prevClick: Pair<AnalyticsTracker.TrackingEvent.State, AnalyticsTracker.ClickEvent>,
        currentClick: Pair<AnalyticsTracker.TrackingEvent.State, AnalyticsTracker.ClickEvent>
    ): Boolean = prevClick.second == currentClick.second
}
