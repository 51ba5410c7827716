/*
 * Declares a StateHolder of LoginPresenter that is created through its nested Factory.
 */
package app.transfer.search2

import app.login.di.LoginPresenter
import state.StateHolder

interface TransferSearchComponent : StateHolder<LoginPresenter> {

    interface Factory {
        fun createComponent(): TransferSearchComponent
    }
}
