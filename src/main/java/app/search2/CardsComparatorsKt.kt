package app.search2

import app.cards.Card

/**
 * Diff identity: two cards are the same item when their brand names are equal.
 */
val ARE_CARDS_THE_SAME: (Card, Card) -> Boolean = CardIdComparator
