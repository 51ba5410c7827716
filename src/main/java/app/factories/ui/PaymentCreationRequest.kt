package app.factories.ui

/**
 * Pairs the form input with whether a QR code is also requested.
 */
data class PaymentCreationRequest(val input: PaymentRequestUserInput, val qrCodeRequested: Boolean)
