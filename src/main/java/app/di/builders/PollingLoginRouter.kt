/*
 * A presenter for the wallet view and list state that binds no intents of its own.
 */
package app.di.builders

import app.architect.Presenter
import app.cards.ui.CardsListViewState
import app.cards.ui.WalletPresenterView

class PollingLoginRouter : Presenter<WalletPresenterView, CardsListViewState>() {

    override fun bindIntents() {
        // nothing to bind
    }
}
