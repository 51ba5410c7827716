/*
 * Contract the view offers: it consumes view states and emits back and retry click streams.
 */
package opening

import io.reactivex.Observable
import app.common.ValueConsumer

interface PaymentRequestOpeningEvents : ValueConsumer<PaymentRequestOpeningViewState> {
    fun observeBackClicks(): Observable<Unit>
    fun observeRetryClicks(): Observable<Unit>
}
