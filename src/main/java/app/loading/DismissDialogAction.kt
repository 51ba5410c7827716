/*
 * Runs when the dialog's disposable is disposed: it dismisses the dialog, clears the view's
 * reference and unregisters the view's current disposable.
 */
package app.loading

import android.app.Dialog
import io.reactivex.functions.Action

class DismissDialogAction(
    private val dialog: Dialog,
    private val dialogView: DialogView
) : Action {

  override fun run() {
    dialog.dismiss()
    dialogView.dialog = null
    dialogView.removeDisposable(dialogView.disposable)
  }

}
