/*
 * Serves the card list given at construction to an account list screen and passes refresh and card
 * selection straight to the given listener, so the parent interactor handles both actions.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.googlepay.cardselection

import app.accounts2.AccountListListener
import app.accounts2.AccountListScreen
import app.accounts2.AccountListSource
import app.cards.Card
import app.router.RouterInteractor

class MilaDorInteractorImpl(
    override val selectableCards: List<Card>,
    private val listener: AccountListListener
) : RouterInteractor<AccountListScreen>(), AccountListSource, AccountListListener {

    override fun getAccounts(): List<Card> = selectableCards

    override fun onRefresh() = listener.onRefresh()

    override fun onAccountSelected(cardId: String) {
        listener.onAccountSelected(cardId)
    }
}
