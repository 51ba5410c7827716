/*
 * Screen actions for a payment request: open the summary or the confirmation with the same three
 * arguments, show loading or a recipient, and close.
 */
package app.payment.request

import app.router.BaseView

interface PaymentRequestScreen : BaseView {
    fun openSummary(recipient: String, input: PaymentRequestCreationInput, description: String)
    fun openConfirmation(
        recipient: String,
        input: PaymentRequestCreationInput,
        description: String
    )

    fun showLoading()
    fun showRecipient(recipient: String)
    fun close()
}
