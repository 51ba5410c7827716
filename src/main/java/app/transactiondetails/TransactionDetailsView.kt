/*
 * Declares the click and refresh streams the details presenter binds to, and receives its view
 * states.
 */
package app.transactiondetails

import app.common.ValueConsumer
import io.reactivex.Observable

interface TransactionDetailsView : ValueConsumer<TransactionDetailsViewState> {

    fun observeNewPaymentClicks(): Observable<Unit>

    fun observeBackClicks(): Observable<Unit>

    fun observeRefreshRequests(): Observable<Unit>
}
