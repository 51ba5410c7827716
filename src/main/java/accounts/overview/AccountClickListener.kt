/*
 * Forwards the fixed account id it was built with to the consumer whenever the debounced base
 * class reports a click.
 */
package accounts.overview

import android.view.View
import app.loading.DebouncedClickListener
import io.reactivex.functions.Consumer

class AccountClickListener(
    private val clickConsumer: Consumer<String>,
    private val accountId: String
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        clickConsumer.accept(accountId)
    }
}
