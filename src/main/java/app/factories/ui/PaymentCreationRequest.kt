/*
 * Pairs the user's payment request input with whether a QR code must be generated.
 */
package app.factories.ui

data class PaymentCreationRequest(val userInput: PaymentRequestUserInput, val isQrGenerationRequired: Boolean)
