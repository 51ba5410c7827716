/*
 * Reports a dialog cancel as a negative-button code on the view's buttonsStream, so it counts as a
 * decline.
 */
package confirmation2

import android.content.DialogInterface

class ConfirmationCancelListener(private val view: ConfirmationDialogViewImpl) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        view.buttonsStream.c(DialogInterface.BUTTON_NEGATIVE)
    }
}
