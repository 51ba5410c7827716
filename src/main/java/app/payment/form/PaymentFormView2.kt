package app.payment.form

import app.common.ValueConsumer
import b40.o_2

/**
 * Receives PaymentFormViewState values as well as exposing the listed user events.
 */
interface PaymentFormView2 : ValueConsumer<PaymentFormViewState> {
    fun getForm(): PaymentForm
    fun onConfirmClicks(): o_2<Unit>
    fun onCancelClicks(): o_2<Unit>
    fun onRetryClicks(): o_2<Unit>
    fun onCloseClicks(): o_2<Unit>
    fun currencyChanges(): o_2<String>
    fun onAccountChanges(): o_2<Unit>
    fun onDetailsClicks(): o_2<Unit>
    fun onSubmitClicks(): o_2<Unit>
}
