/*
 * Debounced click listener that sends FULL_AMOUNT to the repay-type relay that repayTypeRelayOf
 * returns for its host.
 */
package pelrenix

import android.view.View
import app.loading.DebouncedClickListener
import com.belleto.mobile.business.overview.pelrenix.CreditLimitAmountType

class FullAmountClickListener(private val host: CreditLimitView2) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        repayTypeRelayOf(host).accept(CreditLimitAmountType.FULL_AMOUNT)
    }
}
