package app.bootstrap.di

import app.bootstrap.SearchRouter
import state.StateHolder
import transfer.search.PaymentScreen

/**
 * The transfer search's component: its state is the search router (SearchRouter) over the search
 * interactor, which tells the listener (the transfer router) of a chosen recipient or a back press.
 */
interface TransferSearchComponent : StateHolder<SearchRouter> {

    /** The builder that the transfer search's node builder (TransferSearchBuilder) builds through. */
    interface Builder {

        fun withListener(listener: PaymentScreen): Builder

        fun build(): TransferSearchComponent
    }
}
