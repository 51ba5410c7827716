package data.injection

import app.architect.Router
import app.exchange.ExchangeListenerRegistry

/**
 * The saving withdrawal node's component (SavingWithdrawBuilder): the savings account to withdraw
 * from and the listener of the withdrawal.
 */
interface SavingWithdrawComponent {

    fun savingWithdrawRouter(): Router

    interface SavingWithdrawComponentBuilder {
        fun withAccount(accountId: String): SavingWithdrawComponentBuilder

        fun withListener(listener: ExchangeListenerRegistry): SavingWithdrawComponentBuilder

        fun build(): SavingWithdrawComponent
    }
}
