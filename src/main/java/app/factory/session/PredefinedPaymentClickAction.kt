package app.factory.session

import android.view.View
import app.factory.session.PredefinedPaymentViewState.TransferPredefinedDetailedViewState
import app.loading.DebouncedClickListener
import h40.g_2

/**
 * On a debounced tap, only the item's id, not the whole state, goes to clickRelay.
 */
class PredefinedPaymentClickAction(
    private val clickRelay: g_2<String>,
    private val item: TransferPredefinedDetailedViewState
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        clickRelay.c(item.id)
    }
}
