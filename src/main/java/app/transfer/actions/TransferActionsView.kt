/*
 * Contract for the transfer actions view: it consumes view states and emits the action of each
 * clicked row.
 */
package app.transfer.actions

import app.common.ValueConsumer
import com.belleto.mobile.business.transfer.plugins.actions.TransferAction
import io.reactivex.Observable

interface TransferActionsView : ValueConsumer<TransferActionsViewState> {
  fun observeActionClicks(): Observable<TransferAction>
}
