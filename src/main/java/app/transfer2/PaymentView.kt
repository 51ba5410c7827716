/*
 * A view contract that consumes TransferViewState values and exposes user input as Rx streams for
 * refresh, payment selection, retry and close.
 */
package app.transfer2

import app.common.ValueConsumer
import app.listplugin.SnackbarAction
import io.reactivex.Observable

interface PaymentView : ValueConsumer<TransferViewState> {
    val refreshes: Observable<Unit>
    val paymentSelections: Observable<SnackbarAction>
    val retryClicks: Observable<Unit>
    val closes: Observable<Unit>
}
