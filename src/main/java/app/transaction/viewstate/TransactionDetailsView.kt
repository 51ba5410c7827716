/*
 * Contract between presenter and screen: the view consumes view states and supplies back-click,
 * pull-to-refresh and message-action streams.
 */
package app.transaction.viewstate

import app.common.ValueConsumer
import app.listplugin.SnackbarAction
import io.reactivex.Observable

internal interface TransactionDetailsView : ValueConsumer<TransactionDetailsViewState> {
    fun observeBackClicks(): Observable<Unit>
    fun observeRefreshRequests(): Observable<Unit>
    fun observeMessageActions(): Observable<SnackbarAction>
}
