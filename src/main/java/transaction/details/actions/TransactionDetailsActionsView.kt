/*
 * Screen contract: consumes view states and supplies click streams for both actions.
 */
package transaction.details.actions

import app.common.ValueConsumer
import io.reactivex.Observable

interface TransactionDetailsActionsView : ValueConsumer<TransactionDetailsActionsViewState> {
    fun observeNewPaymentClicks(): Observable<Unit>
    fun observeRequestMoneyClicks(): Observable<Unit>
}
