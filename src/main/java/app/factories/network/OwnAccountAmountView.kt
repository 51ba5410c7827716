/*
 * Contract for the amount dialog: it consumes view states and exposes account choices, typed
 * amounts, confirmations and funds as streams.
 */
package app.factories.network

import app.common.ValueConsumer
import io.reactivex.Observable
import java.math.BigDecimal

interface OwnAccountAmountView : ValueConsumer<PaymentToOwnAccountViewState> {

    fun accountIdChanges(): Observable<String>
    fun amountInputChanges(): Observable<BigDecimal>
    fun confirmClicks(): Observable<Unit>

    fun availableFundsChanges(): Observable<BigDecimal>
}
