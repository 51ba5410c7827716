package app.overview.transactions

import app.common.ValueConsumer
import io.reactivex.Observable

interface RemoteSearchItem : ValueConsumer<RemoteSearchViewState.OverviewRemoteSearchTransactionViewState> {

    /**
     * Emits the id of the found transaction whose row was clicked; row data arrives through the
     * value consumer.
     */
    fun observeTransactionClicks(): Observable<String>

}
