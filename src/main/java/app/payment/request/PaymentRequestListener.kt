/*
 * Callback with a single hook, run when a payment request completes.
 */
package app.payment.request

interface PaymentRequestListener {
    fun onRequestCompleted()
}
