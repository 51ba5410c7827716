package app.feature

import app.architect.Presenter

class ScreenRouter : Presenter<Any, WalletGeneralErrorEvent>() {
    /**
     * Binds no intents, so this presenter never emits a view state.
     */
    override fun bindIntents() {
    }
}
