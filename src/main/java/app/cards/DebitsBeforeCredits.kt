/*
 * Orders cards so debit cards precede credit cards; same-class pairs compare equal.
 */
package app.cards

import functional.util.haveSameClass

/**
 * Debit cards first, credits later
 */
internal object DebitsBeforeCredits : Comparator<Card> {
    override fun compare(card1: Card, card2: Card) =
        when {
            card1 haveSameClass card2 -> 0
            // Debit against credit gives -1; credit against debit gives 1.
            card1 is DebitCard || (card2 !is DebitCard && card1 is CreditCard) -> -1
            else -> 1
        }
}
