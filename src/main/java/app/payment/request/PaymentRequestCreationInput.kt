/*
 * Carries the four string fields needed to create a payment request.
 */
package app.payment.request

data class PaymentRequestCreationInput(
    val accountIban: String,
    val amount: String,
    val currency: String,
    val description: String
)
