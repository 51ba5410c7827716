/*
 * Declares the transactions feature as a state holder for TransactionDetailsRouter, built from a
 * repository holder, a BaseView router and a title.
 */
package app.inject.bindings

import app.di.transactions2.BaseView
import app.transaction.viewstate.TransactionDetailsRouter
import state.StateHolder

interface TransactionsFeature : StateHolder<TransactionDetailsRouter> {
    interface Builder {
        fun setRepository(repository: TransactionRepositoryHolder): Builder
        fun setRouter(router: BaseView): Builder
        fun setTitle(title: String): Builder
        fun build(): TransactionsFeature
    }
}
