/*
 * Base presenter for the registration view node and wallet registration actions, created by a
 * factory that takes no arguments.
 */
package app.presenter

import app.presenters.PresenterBase
import app.wallet.di.WalletRegistrationAction
import app.wallet.registration.RegistrationViewNode

abstract class BaseScreenPresenter : PresenterBase<RegistrationViewNode, WalletRegistrationAction>() {

    interface Factory {
        fun create(): BaseScreenPresenter
    }
}
