/*
 * Forwards a debounced tap on an own-account row into the given consumer as that account's id.
 */
package app.di2

import android.view.View
import app.loading.DebouncedClickListener
import app.di2.TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState
import io.reactivex.functions.Consumer

class OwnAccountClickListener(
    private val clicks: Consumer<String>,
    private val account: TransferOwnAccountsDetailedViewState
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        clicks.accept(account.id)
    }

}
