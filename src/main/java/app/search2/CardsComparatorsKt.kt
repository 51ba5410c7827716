package app.search2

import app.cards.Card

/**
 * Diff identity: two cards are the same item when their brand names are equal.
 */
val ARE_CARDS_THE_SAME: (Card, Card) -> Boolean = CardIdComparator

/** The same comparison under the name the logged-in cards list asks for it by. */
fun getSameCardComparator(): (Card, Card) -> Boolean = ARE_CARDS_THE_SAME
