/*
 * Contract for a list item that takes alias view states and reports its taps as Unit events.
 */
package app.factories.presentation

import app.common.ValueConsumer
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentAliasViewState
import io.reactivex.Observable

interface PaymentAliasView : ValueConsumer<ServicesPaymentAliasViewState> {
    fun observeAliasClicks(): Observable<Unit>
}
