/*
 * Links a token reference to its card id and active flag.
 */
package app.cards.googlepay

data class DigitizedTokenMetadata(
  val cardId: String,
  val tokenUniqueReference: String,
  val active: Boolean
)
