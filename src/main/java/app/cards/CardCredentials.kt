/*
 * Pairs a card id with a secret value for that card.
 */
package app.cards

class CardCredentials(
    val cardId: String,
    val secret: String
)
