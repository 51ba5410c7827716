/*
 * When clicked, this hands the id of the view state captured at construction to the consumer, so
 * each row reports its own payment id.
 */
package app.factory.session

import android.view.View
import app.factory.session.PredefinedPaymentViewState.TransferPredefinedDetailedViewState
import app.loading.DebouncedClickListener
import io.reactivex.functions.Consumer

class PredefinedPaymentClickAction(
    private val clickRelay: Consumer<String>,
    private val item: TransferPredefinedDetailedViewState
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        clickRelay.accept(item.id)
    }
}
