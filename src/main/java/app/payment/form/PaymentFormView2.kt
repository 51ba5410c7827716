/*
 * Declares what a payment form view offers: the current PaymentForm and event streams for clicks,
 * back navigation, account selection and form edits. It receives PaymentFormViewState values as a
 * ValueConsumer.
 */
package app.payment.form

import app.common.ValueConsumer
import b40.o_2
import io.reactivex.Observable

interface PaymentFormView2 : ValueConsumer<PaymentFormViewState> {
    val form: PaymentForm
    fun backNavigations(): Observable<Unit>
    fun contentClickEvents(): Observable<Unit>
    fun executePaymentClicks(): Observable<Unit>
    fun extraFieldsToggleClicks(): Observable<Unit>
    fun observeAccountSelections(): Observable<String>
    fun accountSelectionEvents(): Observable<Unit>
    fun recipientChanges(): Observable<Unit>
    fun formChanges(): Observable<Unit>
}
