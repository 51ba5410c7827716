/*
 * A Presenter for ScreenView with WalletGeneralErrorEvent state whose intent binding registers
 * nothing.
 */
package app.feature

import app.architect.Presenter
import app.wallet4.WalletGeneralErrorEvent

class ScreenRouter : Presenter<ScreenView, WalletGeneralErrorEvent>() {
    override fun bindIntents() {
    }
}
