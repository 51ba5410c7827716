/*
 * Retry screen contract that consumes view states and exposes retry button clicks.
 */
package app.retry

import app.common.ValueConsumer
import io.reactivex.Observable

interface RetryView: ValueConsumer<RetryViewState> {
    fun observeRetryClicks(): Observable<Unit>
}
