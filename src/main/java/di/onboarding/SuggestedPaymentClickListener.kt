/*
 * Turns a row click into the payment's id, handed to the given Consumer's accept from
 * DebouncedClickListener's onDebouncedClick hook.
 */
package di.onboarding

import android.view.View
import app.loading.DebouncedClickListener
import io.reactivex.functions.Consumer

internal class SuggestedPaymentClickListener(
        private val presenter: Consumer<String>,
        private val payment: SuggestedViewState.TransferSuggestedDetailedViewState
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        presenter.accept(payment.id)
    }
}
