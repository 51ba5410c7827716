/*
 * Draws a list of wallet preconditions as the cards shown.
 */
package app.cards2

import app.wallet4.WalletPrecondition

interface CardsRenderer {
    fun renderCards(cards: List<WalletPrecondition>)
}
