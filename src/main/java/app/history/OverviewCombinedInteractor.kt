/*
 * Declares the view contract: it consumes rendered view states and exposes refresh,
 * snackbar-action and load-older request streams.
 */
package app.history

import app.common.ValueConsumer
import app.listplugin.SnackbarAction
import io.reactivex.Observable

interface OverviewCombinedInteractor : ValueConsumer<OverviewCombinedViewState> {

	fun observeRefreshRequests(): Observable<Unit>

	fun observeMessageActions(): Observable<SnackbarAction>

	fun observeLoadOlderItemsRequests(): Observable<Unit>
}
