/*
 * Called with a payment's result whenever it changes.
 */
package app.di.payments

interface PaymentResultListener {

    fun onPaymentResultChanged(result: PaymentResult)
}
