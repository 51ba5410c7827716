/*
 * Abstract presenter base over NfcNode and BiometricPromptView, with a builder interface whose
 * build returns it.
 */
package app.presenters.screens

import app.di.screens.NfcNode
import app.di.wallet.BiometricPromptView
import app.presenters.PresenterBase

abstract class ScreenRouter : PresenterBase<NfcNode, BiometricPromptView>() {
    interface ScreenRouterBuilder {
        fun build(): ScreenRouter
    }
}
