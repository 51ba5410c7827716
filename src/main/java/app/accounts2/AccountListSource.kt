package app.accounts2

import app.cards.Card

/**
 * Supplies the accounts as Card values and also takes the list's refresh and selection callbacks.
 */
interface AccountListSource : AccountListListener {
    fun getAccounts(): List<Card>
}
