package app.transfer2

import app.common.ValueConsumer
import app.listplugin.SnackbarAction
import io.reactivex.Observable

/**
 * The transfer screen as its presenter sees it: it renders the view states and gives the user's
 * intents (the snackbar's actions, refreshes, the search and payment request buttons).
 */
interface TransferView : ValueConsumer<TransferViewState> {

    fun observeMessageActions(): Observable<SnackbarAction>

    fun observeRefreshRequests(): Observable<Unit>

    fun observeTransferSearchClicks(): Observable<Unit>

    fun observePaymentRequestClicks(): Observable<Unit>
}

/** The view under the name that its screen implements it by. */
typealias TransferViewContract = TransferView
