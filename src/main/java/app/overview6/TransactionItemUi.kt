/*
 * Transaction row UI: consumes TransactionViewState values and exposes taps as a String stream.
 */
package app.overview6

import app.common.ValueConsumer
import app.overview6.OverviewViewState.TransactionViewState
import io.reactivex.Observable

interface TransactionItemUi : ValueConsumer<TransactionViewState> {

    fun transactionClicks(): Observable<String>

}
