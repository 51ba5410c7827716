/*
 * Pairs a wallet availability error with whether a payment transaction was underway.
 */
package app.wallet4

data class WalletGeneralErrorEvent(val error: WalletAvailabilityError, val inPaymentTransaction: Boolean)
