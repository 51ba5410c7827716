/*
 * Contract for a list item that takes giro view states and exposes a stream of its clicks.
 */
package app.factories.presentation

import app.common.ValueConsumer
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentGiroViewState
import io.reactivex.Observable

interface PaymentGiroView : ValueConsumer<ServicesPaymentGiroViewState> {
    fun observeGiroPaymentClicks(): Observable<Unit>
}
