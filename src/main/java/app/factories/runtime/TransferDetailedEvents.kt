/*
 * Contract between the detailed transfer screen and its presenter: the view takes screen states
 * and exposes back, refresh and snackbar-action streams.
 */
package app.factories.runtime

import app.common.ValueConsumer
import app.listplugin.SnackbarAction
import io.reactivex.Observable

interface TransferDetailedEvents : ValueConsumer<TransferDetailedViewState> {

    fun observeBackClicks(): Observable<kotlin.Unit>

    fun observeRefreshRequests(): Observable<kotlin.Unit>

    fun observeMessageActions(): Observable<SnackbarAction>
}
