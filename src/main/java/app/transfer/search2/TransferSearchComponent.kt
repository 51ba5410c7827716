package app.transfer.search2

import app.login.di.LoginPresenter
import state.StateHolder
import transfer.search.PaymentScreen

/**
 * The StateHolder type here is LoginPresenter; Factory.createComponent supplies the component.
 */
interface TransferSearchComponent : StateHolder<LoginPresenter> {

    interface Factory {
        fun createComponent(): TransferSearchComponent
    }

    /** The builder that the transfer search's node builder builds the component through. */
    interface Builder {

        fun withListener(listener: PaymentScreen): Builder

        fun build(): TransferSearchComponent
    }
}
