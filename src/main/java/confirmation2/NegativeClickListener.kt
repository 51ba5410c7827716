/*
 * Debounced click handler for the dialog's negative button that passes BUTTON_NEGATIVE to the
 * view's buttonsStream, which feeds decline clicks.
 */
package confirmation2

import android.content.DialogInterface
import android.view.View
import app.loading.DebouncedClickListener

class NegativeClickListener(private val view: ConfirmationDialogViewImpl) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        view.buttonsStream.c(DialogInterface.BUTTON_NEGATIVE)
    }
}
