/*
 * Receives the precondition check's outcome: unmet preconditions, or an action message.
 */
package app.cards

import app.wallet4.WalletPrecondition

interface WalletView {
    fun showCards(preconditions: List<WalletPrecondition>)
    fun showMessage(message: String)
}
