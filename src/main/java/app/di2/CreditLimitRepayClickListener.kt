/*
 * Forwards a debounced tap on an account's credit-limit repay button into the given consumer as
 * that account's id.
 */
package app.di2

import android.view.View
import app.loading.DebouncedClickListener
import app.di2.TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState
import io.reactivex.functions.Consumer

class CreditLimitRepayClickListener(
    private val clicks: Consumer<String>,
    private val account: TransferOwnAccountsDetailedViewState
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        clicks.accept(account.id)
    }

}
