/*
 * Debounced click listener that emits Unit on the relay that retryRelayOf returns for its host.
 */
package pelrenix

import android.view.View
import app.loading.DebouncedClickListener

class RefreshClickListener(private val host: CreditLimitView2) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        retryRelayOf(host).accept(Unit)
    }
}
