/*
 * Pushes Unit onto the screen's content click relay for each debounced click.
 */
package app.payment.form

import android.view.View
import app.loading.DebouncedClickListener

internal class ActionClickListener(private val screen: PaymentFormView) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        screen.contentClickRelay.accept(Unit)
    }
}
