/*
 * View contract for the credit-limit screen: it takes CreditLimitViewState and exposes back,
 * refresh and repay intents, where each repay click carries the chosen CreditLimitAmountType.
 */
package pelrenix

import app.common.ValueConsumer
import com.belleto.mobile.business.overview.pelrenix.CreditLimitAmountType
import io.reactivex.Observable

interface CreditLimitViewContract : ValueConsumer<CreditLimitViewState> {

    fun observeBackClicks(): Observable<Unit>

    fun observeAccountRefreshClicks(): Observable<Unit>

    fun observeRepayClicks(): Observable<CreditLimitAmountType>

}
