/*
 * Forwards each debounced click to the owner by passing Unit to what submitRelayOf() returns.
 */
package app.factories.ui

import android.view.View
import app.loading.DebouncedClickListener

class RequestClickListener(private val owner: PaymentRequestScreen) :DebouncedClickListener(){
    override fun onDebouncedClick(v: View) {
        owner.submitRelayOf().accept(Unit)
    }
}
