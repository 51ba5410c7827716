package app.wallet4

/**
 * PaymentCardLoader accepts only these two networks, and every other card brand fails there.
 */
enum class CardNetwork() {
  MASTERCARD, VISA
}

/**
 * The card's network in the wallet, by its brand (as PaymentCardLoader maps it): only Mastercard and
 * Visa cards go into the wallet, any other brand fails the card's digitization.
 */
fun app.cards.Card.getWalletPaymentNetwork(): CardNetwork = when (cardType.cardGroup) {
  com.belleto.mobile.business.cards.CardBrand.MASTERCARD -> CardNetwork.MASTERCARD
  com.belleto.mobile.business.cards.CardBrand.VISA -> CardNetwork.VISA
  else -> error("Only MASTERCARD and VISA are valid wallet payment networks")
}

/** A debug line in the app's log (the wallet's card cleaning writes its deletions there). */
internal fun String.logDebug() = functional.util.Log.d(this)
