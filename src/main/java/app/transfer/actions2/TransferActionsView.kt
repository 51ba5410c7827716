/*
 * View contract for streaming the list of transfer actions and adding one action.
 */
package app.transfer.actions2

import b40.o_2
import com.belleto.mobile.business.transfer.plugins.actions.TransferAction

interface TransferActionsView {
  fun observeActions(): o_2<List<TransferAction>>
  fun addAction(action: TransferAction)
}
