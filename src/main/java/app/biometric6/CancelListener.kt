/*
 * Forwards a dialog cancel to the presenter's cancel-click subject, so cancelling the dialog is
 * reported the same way as a cancel click.
 */
package app.biometric6

import android.content.DialogInterface

class CancelListener(private val presenter: BiometricAuthDialogView) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        presenter.cancelClicksSubject.c(Unit)
    }
}
