/*
 * Header row UI: consumes HeaderViewState values and exposes header taps as Unit events.
 */
package app.overview6

import app.common.ValueConsumer
import app.overview6.OverviewViewState.HeaderViewState
import io.reactivex.Observable

interface TransactionHeaderUi : ValueConsumer<HeaderViewState> {

    fun headerClicks(): Observable<Unit>

}
