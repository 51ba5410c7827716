/*
 * Turns dialog cancellation into an emission of Unit on the view's cancel relay.
 */
package app.bottomsheet

import android.content.DialogInterface

class DialogCancelListener(
  private val view: BottomSheetDialogView
) : DialogInterface.OnCancelListener {
  override fun onCancel(di: DialogInterface) {
    view.cancelClicksRelay.c(Unit)
  }
}
