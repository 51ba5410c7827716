/*
 * Click handler that pushes a cancel into the presenter's cancel-click subject each time
 * onDebouncedClick is called.
 */
package app.biometric6

import android.view.View
import app.loading.DebouncedClickListener

class ViewClickListener(private val presenter: BiometricAuthDialogView) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        presenter.cancelClicksSubject.c(Unit)
    }
}
