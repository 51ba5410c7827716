/*
 * One callback, onCancel, for a cancelled payment.
 */
package app.factories.transfer2

interface PaymentDismissListener {
    fun onCancel()
}
