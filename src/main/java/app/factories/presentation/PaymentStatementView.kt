/*
 * Contract for a list item that takes statement view states and exposes a stream of its click
 * events.
 */
package app.factories.presentation

import app.common.ValueConsumer
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentStatementViewState
import io.reactivex.Observable

interface PaymentStatementView : ValueConsumer<ServicesPaymentStatementViewState> {
    fun observeStatementClicks(): Observable<Unit>
}
