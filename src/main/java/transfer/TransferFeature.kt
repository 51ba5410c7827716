/*
 * Registers the view holder factory that creates transfer action screens for the transfer actions
 * layout type.
 */
package transfer

import app.listplugin.ViewHolderFactory
import app.transfer.actions.TransferActionsScreen
import app.transfer2.TransferViewTypes

object TransferFeature {

  fun createFeature(): ViewHolderFactory<*, *> =
    ViewHolderFactory(
      viewLayoutId = TransferViewTypes.ACTIONS,
      create = ::TransferActionsScreen,
    )
}
