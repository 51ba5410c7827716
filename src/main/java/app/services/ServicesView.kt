/*
 * Contract for the services screen: it consumes view states and exposes refresh and
 * snackbar-action streams.
 */
package app.services

import app.common.ValueConsumer
import app.listplugin.SnackbarAction
import io.reactivex.Observable

interface ServicesView :
  ValueConsumer<ServicesViewState> {

  fun observeRefreshRequests(): Observable<Unit>

  fun observeMessageActions(): Observable<SnackbarAction>
}
