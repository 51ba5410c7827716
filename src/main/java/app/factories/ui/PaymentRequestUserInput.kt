/*
 * Holds the raw amount and description text as the user typed them.
 */
package app.factories.ui

data class PaymentRequestUserInput(val amount: String, val description: String)
