/*
 * Turns each click that the DebouncedClickListener base passes to onDebouncedClick into a call of
 * the callback with Unit.
 */
package discovery

import android.view.View
import app.loading.DebouncedClickListener

class ClickDismissListener(private val callback: (Unit) -> Unit) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        callback(Unit)
    }

}
