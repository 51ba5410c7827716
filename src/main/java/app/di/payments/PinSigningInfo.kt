/*
 * Pairs a payment token with the entered password for signing.
 */
package app.di.payments

data class PinSigningInfo(
    val paymentToken: String,
    val password: String
)
