/*
 * Debounced click listener that sends INTEREST_ACCRUING_AMOUNT to the relay that repayTypeRelayOf
 * returns for its CreditLimitView2 host.
 */
package pelrenix

import android.view.View
import app.loading.DebouncedClickListener
import com.belleto.mobile.business.overview.pelrenix.CreditLimitAmountType

class InterestAccruingClickListener(private val host: CreditLimitView2) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        repayTypeRelayOf(host).accept(CreditLimitAmountType.INTEREST_ACCRUING_AMOUNT)
    }
}
