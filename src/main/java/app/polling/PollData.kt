/*
 * Polling timing with a delay and an interval, each defaulting to the shared constants.
 */
package app.polling

import io.reactivex.Observable
import functional.util.TimeSpan

data class PollData(
    val delay: TimeSpan = defaultDelay,
    val interval: TimeSpan = defaultInterval
) {
    /**
     * Observable.timer emits a single 0L once the interval span has passed, then completes.
     */
    fun createTimer(): Observable<Long> {
        return Observable.timer(interval.time, interval.unit)
    }
}
