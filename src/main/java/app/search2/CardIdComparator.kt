/*
 * Treats two cards as the same list item when their brandName values are equal.
 */
package app.search2

import app.cards.Card

internal object CardIdComparator : (Card, Card) -> Boolean {

    private fun areSameCards(oldItem: Card, newItem: Card): Boolean {
        return oldItem.brandName == newItem.brandName
    }

    override fun invoke(lhs: Card, rhs: Card): Boolean {
        return areSameCards(lhs, rhs)
    }
}
