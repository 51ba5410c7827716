package app.overview.transactions

import app.common.ValueConsumer
import io.reactivex.Observable

interface RemoteSearchItem : ValueConsumer<RemoteSearchViewState.OverviewRemoteSearchTransactionViewState> {

    /**
     * Emits the title for this search row; row data arrives through the value consumer.
     */
    fun observeTitle(): Observable<String>

}
