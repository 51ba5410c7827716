package app.wallet4

/**
 * PaymentCardLoader accepts only these two networks, and every other card brand fails there.
 */
enum class CardNetwork() {
  MASTERCARD, VISA
}
