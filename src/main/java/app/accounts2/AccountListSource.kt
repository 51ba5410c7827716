package app.accounts2

import app.cards.Card

/**
 * Supplies the accounts as Card values and also takes the list's refresh and selection callbacks.
 */
interface AccountListSource : AccountListListener {
    fun getAccounts(): List<Card>

    /** The accounts under the name the Google Pay card selection's presenter reads them by. */
    val selectableCards: List<Card>
}
