/*
 * Holds the same three fields, copied from metadata by toGooglePayTokenInfo.
 */
package app.cards.googlepay

data class GooglePayTokenInfo(
  val cardId: String,
  val tokenUniqueReference: String,
  val active: Boolean
)
