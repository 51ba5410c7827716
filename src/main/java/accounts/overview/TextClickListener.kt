/*
 * Runs the given action for each click that DebouncedClickListener passes to onDebouncedClick.
 */
package accounts.overview

import android.view.View
import app.loading.DebouncedClickListener

class TextClickListener(private val onClickAction: (View) -> Unit) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        onClickAction(v)
    }
}
