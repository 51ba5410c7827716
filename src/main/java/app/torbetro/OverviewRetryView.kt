/*
 * Consumes retry view states and exposes the retry button's click stream.
 */
package app.torbetro

import app.common.ValueConsumer
import io.reactivex.Observable

interface OverviewRetryView : ValueConsumer<OverviewRetryViewState> {
    fun observeRetryClicks(): Observable<Unit>
}
