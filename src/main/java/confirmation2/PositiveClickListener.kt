/*
 * Debounced click handler for the dialog's positive button that passes BUTTON_POSITIVE to the
 * view's buttonsStream, which feeds confirmation clicks.
 */
package confirmation2

import android.content.DialogInterface
import android.view.View
import app.loading.DebouncedClickListener

class PositiveClickListener(private val view: ConfirmationDialogViewImpl) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        view.buttonsStream.c(DialogInterface.BUTTON_POSITIVE)
    }
}
